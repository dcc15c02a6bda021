/*
 * Wires each view field of the main post holder to its view in the item layout, and sets each one
 * back to null on unbind. The fields are the author avatar, name, time, collect icon, content
 * WebView, text, image, like button and count, comment count and share row. The constructor must
 * run with the inflated item view before any field is read. Unbind works once and throws after the
 * target has been cleared.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.community.ShineButton;

public class PostDetailRecycleViewActivity$CommunityPostAdapter$ViewHolder_main_ViewBinding implements Unbinder {
  private PostDetailRecycleViewActivity.CommunityPostAdapter.ViewHolder_main target;

  public PostDetailRecycleViewActivity$CommunityPostAdapter$ViewHolder_main_ViewBinding(PostDetailRecycleViewActivity.CommunityPostAdapter.ViewHolder_main target, View view) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails here rather than
    // later as a null or cast error.
    target.ivPostAuthor = Utils.findRequiredViewAsType(view, R.id.iv_post_author, "field 'ivPostAuthor'", ImageView.class);
    target.tvPostName = Utils.findRequiredViewAsType(view, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(view, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.wv = Utils.findRequiredViewAsType(view, R.id.wv, "field 'wv'", WebView.class);
    target.tvAlert = Utils.findRequiredViewAsType(view, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.ivPostImg = Utils.findRequiredViewAsType(view, R.id.iv_post_img, "field 'ivPostImg'", ImageView.class);
    // The like button is looked up as ShineButton, so the layout must use that class for
    // R.id.iv_thumb.
    target.ivThumb = Utils.findRequiredViewAsType(view, R.id.iv_thumb, "field 'ivThumb'", ShineButton.class);
    target.tvTumb = Utils.findRequiredViewAsType(view, R.id.tv_tumb, "field 'tvTumb'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostDetailRecycleViewActivity.CommunityPostAdapter.ViewHolder_main target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails the null check above.
    this.target = null;

    target.ivPostAuthor = null;
    target.tvPostName = null;
    target.tvPostTime = null;
    target.ivCollect = null;
    target.wv = null;
    target.tvAlert = null;
    target.ivPostImg = null;
    target.ivThumb = null;
    target.tvTumb = null;
    target.tvComment = null;
    target.llShare = null;
  }
}
