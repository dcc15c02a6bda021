package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

/**
 * Binds the two RecyclerViews of CategoriesFragment. The vp_ prefixed ids are bound as
 * RecyclerView here.
 */
public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.popRrecyclerView = ViewFinder.findViewAsType(source, R.id.vp_categories_pop, "field 'popRrecyclerView'", RecyclerView.class);
    target.allRrecyclerView = ViewFinder.findViewAsType(source, R.id.vp_categories_all, "field 'allRrecyclerView'", RecyclerView.class);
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
