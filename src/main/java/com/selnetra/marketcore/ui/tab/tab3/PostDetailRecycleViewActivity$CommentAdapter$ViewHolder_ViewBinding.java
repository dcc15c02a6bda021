/*
 * Binds the nested RecyclerView of one comment-group row from its item view and releases it again.
 * The constructor does the lookup; unbind clears the reference and can succeed only once per
 * binding.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PostDetailRecycleViewActivity$CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostDetailRecycleViewActivity.CommentAdapter.ViewHolder target;

  public PostDetailRecycleViewActivity$CommentAdapter$ViewHolder_ViewBinding(PostDetailRecycleViewActivity.CommentAdapter.ViewHolder target, View view) {
    this.target = target;

    // Fails at bind time if the item layout lacks a RecyclerView with id R.id.rv.
    target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostDetailRecycleViewActivity.CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
