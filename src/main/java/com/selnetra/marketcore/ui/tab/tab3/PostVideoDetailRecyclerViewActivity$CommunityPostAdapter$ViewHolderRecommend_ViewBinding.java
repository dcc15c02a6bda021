/*
 * Binds the recommendation row holder's rv field to the RecyclerView with id rv inside its item
 * view when the holder is constructed. On unbind it sets the field back to null, so the holder no
 * longer references the view.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PostVideoDetailRecyclerViewActivity$CommunityPostAdapter$ViewHolderRecommend_ViewBinding implements Unbinder {
  private PostVideoDetailRecyclerViewActivity.CommunityPostAdapter.ViewHolderRecommend target;

  public PostVideoDetailRecyclerViewActivity$CommunityPostAdapter$ViewHolderRecommend_ViewBinding(
      PostVideoDetailRecyclerViewActivity.CommunityPostAdapter.ViewHolderRecommend target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostVideoDetailRecyclerViewActivity.CommunityPostAdapter.ViewHolderRecommend target = this.target;
    // unbind works only once: calling it again finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
