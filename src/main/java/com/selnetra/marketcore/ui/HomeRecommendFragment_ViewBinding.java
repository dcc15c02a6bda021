/*
 * Connects HomeRecommendFragment to its layout: the constructor finds the view with id rv_hr_main
 * in source, checks that it is a RecyclerView and stores it in the fragment, and unbind clears
 * that field again.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    target.rvHrMain = Utils.findRequiredViewAsType(source, R.id.rv_hr_main, "field 'rvHrMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHrMain = null;
  }
}
