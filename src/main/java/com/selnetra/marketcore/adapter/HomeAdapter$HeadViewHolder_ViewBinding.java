/*
 * Fills HomeAdapter.HeadViewHolder's banner pager and indicator from a headview_table row view,
 * and empties both fields in a single allowed call to unbind.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.CirclePageIndicator;
import com.selnetra.marketcore.view.banner.LoopViewPager;

public class HomeAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HeadViewHolder target;

  public HomeAdapter$HeadViewHolder_ViewBinding(HomeAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: either view missing, or of another type, throws
    // IllegalStateException with the field name.
    target.banner_vp = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'banner_vp'", LoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HeadViewHolder target = this.target;
    // Only the first unbind succeeds, because this.target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_vp = null;
    target.indicator = null;
  }
}
