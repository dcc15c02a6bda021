/*
 * Fills the fourteen view fields of a post row's holder from the inflated row, and empties them on
 * unbind. Each lookup names the row's id and the expected class, so a layout that lacks the id or
 * holds another view type fails at construction, with the quoted field name in the error. The like
 * button is looked up as the custom ShineButton, not a plain image view.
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

public class PopularItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopularItemAdapter.ViewHolder target;

  public PopularItemAdapter$ViewHolder_ViewBinding(PopularItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ShineButton.class);
    target.ivPostAuthor = Utils.findRequiredViewAsType(source, R.id.iv_post_author, "field 'ivPostAuthor'", ImageView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.tvPostCategory = Utils.findRequiredViewAsType(source, R.id.tv_post_category, "field 'tvPostCategory'", TextView.class);
    target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
    target.ivPostPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_post_placeholder, "field 'ivPostPlaceholder'", ImageView.class);
    // The ll_big_item container is bound to the field named linearLayout, which the adapter uses
    // as the whole-row click target.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_big_item, "field 'linearLayout'", LinearLayout.class);
    target.tvThumb = Utils.findRequiredViewAsType(source, R.id.tv_thumb, "field 'tvThumb'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing an already cleared
    // holder again.
    this.target = null;

    // After these assignments the holder keeps no references to the row's views, so any later use
    // of these fields sees null.
    target.llComment = null;
    target.llShare = null;
    target.ivThumb = null;
    target.ivPostAuthor = null;
    target.tvPostName = null;
    target.tvPostTime = null;
    target.tvPostCategory = null;
    target.tvPostTitle = null;
    target.ivPost = null;
    target.ivPostPlaceholder = null;
    target.linearLayout = null;
    target.tvThumb = null;
    target.tvComments = null;
    target.tvContent = null;
  }
}
