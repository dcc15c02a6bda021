/*
 * Binds the seven header views of the post row (title, image, like button, like count, comment
 * count, share area and expandable summary) to ViewHolder_main's fields when the holder is
 * created, and sets them all to null in unbind. Each lookup requires its id in the inflated item
 * and the stated class, so a layout missing any of them fails while the holder is being
 * constructed.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.ExpandableTextView.ExpandableTextView;
import com.selnetra.marketcore.view.community.ShineButton;

public class PostVideoDetailRecyclerViewActivity$CommunityPostAdapter$ViewHolder_main_ViewBinding implements Unbinder {
  private PostVideoDetailRecyclerViewActivity.CommunityPostAdapter.ViewHolder_main target;

  public PostVideoDetailRecyclerViewActivity$CommunityPostAdapter$ViewHolder_main_ViewBinding(
      PostVideoDetailRecyclerViewActivity.CommunityPostAdapter.ViewHolder_main target,
      View source) {
    this.target = target;

    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.ivPostImg = Utils.findRequiredViewAsType(source, R.id.iv_post_img, "field 'ivPostImg'", ImageView.class);
    // The like control is looked up as a ShineButton, the type on which the adapter's bind code
    // calls setChecked.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ShineButton.class);
    target.tvTumb = Utils.findRequiredViewAsType(source, R.id.tv_tumb, "field 'tvTumb'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.exTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'exTextView'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    PostVideoDetailRecyclerViewActivity.CommunityPostAdapter.ViewHolder_main target = this.target;
    // unbind works only once: the second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlert = null;
    target.ivPostImg = null;
    target.ivThumb = null;
    target.tvTumb = null;
    target.tvComment = null;
    target.llShare = null;
    target.exTextView = null;
  }
}
