/*
 * Looks up the title text and the nested game list of a titled grid row and stores them in
 * HomeAdapter.ListViewHolder_1. Unbind later clears both fields and rejects a repeat call.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeAdapter$ListViewHolder_1_ViewBinding implements Unbinder {
  private HomeAdapter.ListViewHolder_1 target;

  public HomeAdapter$ListViewHolder_1_ViewBinding(HomeAdapter.ListViewHolder_1 target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if tv_part_title or part_child_list is missing
    // or has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.part_child_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ListViewHolder_1 target = this.target;
    // The null check makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
  }
}
