/*
 * Wires six views of the RankingFragment layout into the fragment's fields: the tab strip, the
 * view pager, three text views and the category item view. The constructor looks each one up by id
 * under the given root view and casts it to the field's type. unbind clears the stored target
 * before it nulls every field, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.CategoryView.CategoryItemView;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description in its message when the id
    // is missing or the view has another type, so the layout must contain all six views.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.strip_chart1, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'vp'", ViewPager.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvTrending = Utils.findRequiredViewAsType(source, R.id.tv_trending, "field 'tvTrending'", TextView.class);
    target.categoryItemView = Utils.findRequiredViewAsType(source, R.id.categoryItemView, "field 'categoryItemView'", CategoryItemView.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.vp = null;
    target.tvHot = null;
    target.tvNew = null;
    target.tvTrending = null;
    target.categoryItemView = null;
  }
}
