/*
 * Finds the icon, name text and collect icon of an AllItemAdapter row by id and stores them on its
 * ViewHolder, then nulls all three on unbind. The constructor fills the fields, and unbind may run
 * only once.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AllItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllItemAdapter.ViewHolder target;

  public AllItemAdapter$ViewHolder_ViewBinding(AllItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a layout missing this id stops binding with an error naming the field.
    target.tvCommunityAllText = Utils.findRequiredViewAsType(source, R.id.tv_community_all_text, "field 'tvCommunityAllText'", TextView.class);
    target.ivCommunityAllIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_all_icon, "field 'ivCommunityAllIcon'", ImageView.class);
    target.ivCommunityAllCollect = Utils.findRequiredViewAsType(source, R.id.iv_community_collect, "field 'ivCommunityAllCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllItemAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunityAllText = null;
    target.ivCommunityAllIcon = null;
    target.ivCommunityAllCollect = null;
  }
}
