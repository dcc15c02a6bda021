/*
 * Connects ImageDetailCommunityActivity's view fields to views found by id inside the source view
 * and later clears them. The constructor fills every field in one pass. unbind nulls the same
 * fields and drops the target, so the binding can be used only once.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.PullBackLayout;
import com.selnetra.marketcore.view.community.ShineButton;

public class ImageDetailCommunityActivity_ViewBinding implements Unbinder {
  private ImageDetailCommunityActivity target;

  public ImageDetailCommunityActivity_ViewBinding(ImageDetailCommunityActivity target,
      View source) {
    this.target = target;

    // Each lookup puts the quoted field name in its error if the id is missing or the view has a
    // different type.
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sbThumb = Utils.findRequiredViewAsType(source, R.id.sb_thumb, "field 'sbThumb'", ShineButton.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.iv_zoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'iv_zoom'", ZoomImageView.class);
    target.puller = Utils.findRequiredViewAsType(source, R.id.puller, "field 'puller'", PullBackLayout.class);
  }

  @Override
  public void unbind() {
    ImageDetailCommunityActivity target = this.target;
    // Reading and clearing this.target before the fields are nulled is what makes a second unbind
    // call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.sbThumb = null;
    target.tvLikecount = null;
    target.llComment = null;
    target.llShare = null;
    target.tvCommentCount = null;
    target.iv_zoom = null;
    target.puller = null;
  }
}
