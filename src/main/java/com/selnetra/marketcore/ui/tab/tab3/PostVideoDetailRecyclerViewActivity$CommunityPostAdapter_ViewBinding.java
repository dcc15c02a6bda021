/*
 * Looks up rv and pcDetail for a CommunityPostAdapter in the given source view and clears both on
 * unbind. Each lookup throws if its id is missing or the view has the wrong class.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

public class PostVideoDetailRecyclerViewActivity$CommunityPostAdapter_ViewBinding implements Unbinder {
  private PostVideoDetailRecyclerViewActivity.CommunityPostAdapter target;

  public PostVideoDetailRecyclerViewActivity$CommunityPostAdapter_ViewBinding(
      PostVideoDetailRecyclerViewActivity.CommunityPostAdapter target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pcDetail = Utils.findRequiredViewAsType(source, R.id.pc_detail, "field 'pcDetail'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    PostVideoDetailRecyclerViewActivity.CommunityPostAdapter target = this.target;
    // A second unbind throws, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.pcDetail = null;
  }
}
