/*
 * Binds the section title and nested list of the search page's first section to
 * SearchRecommendAdapter.AppListViewHolder, and sets both back to null on unbind.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SearchRecommendAdapter$AppListViewHolder_ViewBinding implements Unbinder {
  private SearchRecommendAdapter.AppListViewHolder target;

  public SearchRecommendAdapter$AppListViewHolder_ViewBinding(
      SearchRecommendAdapter.AppListViewHolder target, View source) {
    this.target = target;

    // The field tv_title is bound to the id tv_part_title, so renaming either side means updating
    // this lookup as well.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.part_child_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchRecommendAdapter.AppListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
  }
}
