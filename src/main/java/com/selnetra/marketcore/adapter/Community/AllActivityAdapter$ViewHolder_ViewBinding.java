/*
 * Looks up the two views of an AllActivityAdapter row by id and stores them on the given
 * ViewHolder, then clears them on unbind. The constructor fills the fields, and unbind releases
 * them once.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AllActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllActivityAdapter.ViewHolder target;

  public AllActivityAdapter$ViewHolder_ViewBinding(AllActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a row layout without this id stops binding with an error that names
    // the field.
    target.tvCommunityAllText = Utils.findRequiredViewAsType(source, R.id.tv_community_all_text, "field 'tvCommunityAllText'", TextView.class);
    target.ivCommunityAllIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_all_icon, "field 'ivCommunityAllIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllActivityAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind fail here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunityAllText = null;
    target.ivCommunityAllIcon = null;
  }
}
