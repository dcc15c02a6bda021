/*
 * Binds the views of one top-level comment row to the fields of
 * DetailVideoCommentAdapter.ViewHolder_main and later releases them. The constructor finds each
 * view by id under the row's root and casts it to the field's type, failing at once if any is
 * missing. unbind() drops the holder reference and nulls every field it set, and works only once
 * per binding object.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.community.ShineButton;

public class DetailVideoCommentAdapter$ViewHolder_main_ViewBinding implements Unbinder {
  private DetailVideoCommentAdapter.ViewHolder_main target;

  /**
   * All seven lookups run here, so the holder's fields are ready as soon as this returns; each
   * quoted field name is used only in the error raised when its id is absent or has another view
   * type.
   */
  public DetailVideoCommentAdapter$ViewHolder_main_ViewBinding(
      DetailVideoCommentAdapter.ViewHolder_main target, View source) {
    this.target = target;

    target.ivCommunityCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_comment_icon, "field 'ivCommunityCommentIcon'", ImageView.class);
    target.tvCommunityCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_community_comment_date, "field 'tvCommunityCommentDate'", TextView.class);
    target.llCommunityCommentName = Utils.findRequiredViewAsType(source, R.id.ll_community_comment_name, "field 'llCommunityCommentName'", LinearLayout.class);
    target.tvCommunityContent = Utils.findRequiredViewAsType(source, R.id.tv_community_content, "field 'tvCommunityContent'", TextView.class);
    target.sbThumb = Utils.findRequiredViewAsType(source, R.id.sb_thumb, "field 'sbThumb'", ShineButton.class);
    target.tvThumb = Utils.findRequiredViewAsType(source, R.id.tv_thumb, "field 'tvThumb'", TextView.class);
    target.llThumb = Utils.findRequiredViewAsType(source, R.id.ll_thumb, "field 'llThumb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailVideoCommentAdapter.ViewHolder_main target = this.target;
    // A null target means unbind() already ran, so a second call throws rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer keeps the holder
    // reachable.
    this.target = null;

    target.ivCommunityCommentIcon = null;
    target.tvCommunityCommentDate = null;
    target.llCommunityCommentName = null;
    target.tvCommunityContent = null;
    target.sbThumb = null;
    target.tvThumb = null;
    target.llThumb = null;
  }
}
