/*
 * Fills a SearchV2Adapter fiction row holder with its four views, found by id under the row's root
 * view, and later nulls those fields again. The lookups use the required variants, so a layout
 * lacking any of these ids throws at construction instead of leaving a field null. unbind may run
 * at most once per binding.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SearchV2Adapter$FictionViewHolder_ViewBinding implements Unbinder {
  private SearchV2Adapter.FictionViewHolder target;

  public SearchV2Adapter$FictionViewHolder_ViewBinding(SearchV2Adapter.FictionViewHolder target,
      View source) {
    this.target = target;

    target.tvSearchV2Name = Utils.findRequiredViewAsType(source, R.id.tv_searchV2_name, "field 'tvSearchV2Name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_searchV2, "field 'recyclerView'", RecyclerView.class);
    target.llSearchV2More = Utils.findRequiredViewAsType(source, R.id.ll_searchV2_more, "field 'llSearchV2More'", LinearLayout.class);
    target.vBottom = Utils.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
  }

  @Override
  public void unbind() {
    SearchV2Adapter.FictionViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchV2Name = null;
    target.recyclerView = null;
    target.llSearchV2More = null;
    target.vBottom = null;
  }
}
