/*
 * Binds a RecyclerView and a circular progress bar from the given view into the post adapter's
 * fields and clears both on unbind. Unbind throws if it is called again after the target reference
 * has been dropped.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

public class PostDetailRecycleViewActivity$CommunityPostAdapter_ViewBinding implements Unbinder {
  private PostDetailRecycleViewActivity.CommunityPostAdapter target;

  public PostDetailRecycleViewActivity$CommunityPostAdapter_ViewBinding(PostDetailRecycleViewActivity.CommunityPostAdapter target, View view) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    // Requires R.id.pc_detail in the bound view to be a CircularProgressBar.
    target.pcDetail = Utils.findRequiredViewAsType(view, R.id.pc_detail, "field 'pcDetail'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    PostDetailRecycleViewActivity.CommunityPostAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.pcDetail = null;
  }
}
