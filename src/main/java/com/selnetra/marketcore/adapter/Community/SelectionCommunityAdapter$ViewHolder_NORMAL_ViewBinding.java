/*
 * Wires a ViewHolder_NORMAL's three view fields to the views found by id in its item layout, and
 * clears them again on unbind. The constructor does every lookup at once, so a layout missing any
 * of the three ids, or holding one as another view type, fails there rather than when the holder
 * is first bound.
 */
package com.selnetra.marketcore.adapter.Community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SelectionCommunityAdapter$ViewHolder_NORMAL_ViewBinding implements Unbinder {
  private SelectionCommunityAdapter.ViewHolder_NORMAL target;

  public SelectionCommunityAdapter$ViewHolder_NORMAL_ViewBinding(
      SelectionCommunityAdapter.ViewHolder_NORMAL target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_community_all, "field 'linearLayout'", LinearLayout.class);
    target.tvCommunityAllCategory = Utils.findRequiredViewAsType(source, R.id.tv_community_all_category, "field 'tvCommunityAllCategory'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_community_all_category, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectionCommunityAdapter.ViewHolder_NORMAL target = this.target;
    // unbind may run only once per binding; a second call throws because the first one already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvCommunityAllCategory = null;
    target.rv = null;
  }
}
