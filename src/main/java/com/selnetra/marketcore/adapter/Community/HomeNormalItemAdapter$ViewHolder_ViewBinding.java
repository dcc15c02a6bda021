/*
 * Looks up each view of a home post row inside the inflated item view and stores it in the
 * matching field of HomeNormalItemAdapter.ViewHolder, then releases those fields on unbind. The
 * constructor does every lookup at once through Utils.findRequiredViewAsType, which fails if an id
 * is absent or the view has a different type; the quoted field name labels that failure. unbind
 * may run only once, because it drops the holder reference before clearing the fields.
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

public class HomeNormalItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind, which marks the bindings as released.
   */
  private HomeNormalItemAdapter.ViewHolder target;

  public HomeNormalItemAdapter$ViewHolder_ViewBinding(HomeNormalItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class, so all ten fields are set
    // before the constructor returns.
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.llPostName = Utils.findRequiredViewAsType(source, R.id.ll_post_name, "field 'llPostName'", LinearLayout.class);
    target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
    target.sbThumb = Utils.findRequiredViewAsType(source, R.id.sb_thumb, "field 'sbThumb'", ShineButton.class);
    target.tvThumb = Utils.findRequiredViewAsType(source, R.id.tv_thumb, "field 'tvThumb'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNormalItemAdapter.ViewHolder target = this.target;
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    // The reference is cleared before the fields, so a repeat call to unbind finds null and throws
    // instead of clearing twice.
    this.target = null;

    target.tvPostName = null;
    target.tvPostTime = null;
    target.llPostName = null;
    target.tvPostTitle = null;
    target.ivPost = null;
    target.sbThumb = null;
    target.tvThumb = null;
    target.tvComment = null;
    target.llComment = null;
    target.llShare = null;
  }
}
