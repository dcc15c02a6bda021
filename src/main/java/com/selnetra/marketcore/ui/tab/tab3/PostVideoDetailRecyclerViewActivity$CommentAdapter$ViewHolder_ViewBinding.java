/*
 * Fills the comment row holder's rv field from the inflated item view and clears it again on
 * unbind. The constructor requires a RecyclerView with id rv under source, and it throws if that
 * view is missing or of another type.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PostVideoDetailRecyclerViewActivity$CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostVideoDetailRecyclerViewActivity.CommentAdapter.ViewHolder target;

  public PostVideoDetailRecyclerViewActivity$CommentAdapter$ViewHolder_ViewBinding(PostVideoDetailRecyclerViewActivity.CommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostVideoDetailRecyclerViewActivity.CommentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
