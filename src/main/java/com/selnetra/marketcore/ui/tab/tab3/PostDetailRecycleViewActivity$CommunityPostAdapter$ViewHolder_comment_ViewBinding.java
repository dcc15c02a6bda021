/*
 * Attaches the comments-row holder's RecyclerView, found by id in the inflated item, and detaches
 * it on unbind. The target reference is dropped first, so a second unbind fails the "already
 * cleared" check and throws.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PostDetailRecycleViewActivity$CommunityPostAdapter$ViewHolder_comment_ViewBinding implements Unbinder {
  private PostDetailRecycleViewActivity.CommunityPostAdapter.ViewHolder_comment target;

  public PostDetailRecycleViewActivity$CommunityPostAdapter$ViewHolder_comment_ViewBinding(PostDetailRecycleViewActivity.CommunityPostAdapter.ViewHolder_comment target, View view) {
    this.target = target;

    // Throws if R.id.rv is missing from the view or is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostDetailRecycleViewActivity.CommunityPostAdapter.ViewHolder_comment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
