/*
 * Binds AppCorrelationFragment's list field to the list_info view, failing if the view is absent
 * or not an AutoLoadRecyclerView. unbind clears the field and may be called only once.
 */
package com.selnetra.marketcore.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class AppCorrelationFragment_ViewBinding implements Unbinder {
  private AppCorrelationFragment target;

  public AppCorrelationFragment_ViewBinding(AppCorrelationFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listview'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppCorrelationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
