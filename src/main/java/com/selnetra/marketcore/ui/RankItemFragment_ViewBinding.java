/*
 * Binds the list_info view into RankItemFragment.rank_list when constructed and clears it again on
 * unbind.
 */
package com.selnetra.marketcore.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class RankItemFragment_ViewBinding implements Unbinder {
  private RankItemFragment target;

  public RankItemFragment_ViewBinding(RankItemFragment target, View source) {
    this.target = target;

    target.rank_list = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'rank_list'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    RankItemFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_list = null;
  }
}
