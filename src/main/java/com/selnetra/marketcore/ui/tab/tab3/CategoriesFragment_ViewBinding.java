/*
 * Looks up the two RecyclerViews of CategoriesFragment by id and stores them in its fields. unbind
 * clears its target first and then nulls both fields, so a second call throws
 * IllegalStateException. CategoriesFragment.onDestroyView avoids that by dropping its Unbinder
 * after use.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.popRrecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_categories_pop, "field 'popRrecyclerView'", RecyclerView.class);
    target.allRrecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_categories_all, "field 'allRrecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popRrecyclerView = null;
    target.allRrecyclerView = null;
  }
}
