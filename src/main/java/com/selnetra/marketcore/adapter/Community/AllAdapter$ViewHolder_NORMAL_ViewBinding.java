/*
 * Finds the container, category title and nested list of an AllAdapter category row by id and
 * stores them on ViewHolder_NORMAL, then nulls all three on unbind. The constructor must run
 * before unbind, and unbind works only once.
 */
package com.selnetra.marketcore.adapter.Community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AllAdapter$ViewHolder_NORMAL_ViewBinding implements Unbinder {
  private AllAdapter.ViewHolder_NORMAL target;

  public AllAdapter$ViewHolder_NORMAL_ViewBinding(AllAdapter.ViewHolder_NORMAL target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type stops binding with an error
    // naming the field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_community_all, "field 'linearLayout'", LinearLayout.class);
    target.tvCommunityAllCategory = Utils.findRequiredViewAsType(source, R.id.tv_community_all_category, "field 'tvCommunityAllCategory'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_community_all_category, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllAdapter.ViewHolder_NORMAL target = this.target;
    // Clearing this.target before the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvCommunityAllCategory = null;
    target.rv = null;
  }
}
