/*
 * Binds CommunityFragment's pager and tab strip from the inflated view and clears them on unbind.
 * Each lookup throws if the id is missing or the view has another type. A second unbind throws,
 * because the first one nulls target.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View view) {
    this.target = target;
    target.vp = Utils.findRequiredViewAsType(view, R.id.vp_chart, "field 'vp'", ViewPager.class);
    target.stripChart1 = Utils.findRequiredViewAsType(view, R.id.strip_chart1, "field 'stripChart1'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vp = null;
    target.stripChart1 = null;
  }
}
