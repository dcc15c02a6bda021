/*
 * Binds the nested RecyclerView and section title of the search page's software section to
 * SearchRecommendAdapter.GameListViewHolder, and releases both on unbind.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SearchRecommendAdapter$GameListViewHolder_ViewBinding implements Unbinder {
  private SearchRecommendAdapter.GameListViewHolder target;

  public SearchRecommendAdapter$GameListViewHolder_ViewBinding(
      SearchRecommendAdapter.GameListViewHolder target, View source) {
    this.target = target;

    // Uses the same part_child_list and tv_part_title ids as the first section's binding, so both
    // section layouts must declare views under those ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.part_child_list, "field 'recyclerView'", RecyclerView.class);
    target.tvPartTitle = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tvPartTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchRecommendAdapter.GameListViewHolder target = this.target;
    // A repeated unbind stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPartTitle = null;
  }
}
