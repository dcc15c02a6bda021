/*
 * Resolves the looping pager and its page indicator for the community banner row into
 * HomeAdapter.HeadCommunityViewHolder. The ids are the same ones HeadViewHolder uses, because both
 * holders inflate headview_table, and unbind nulls both fields and may run only once.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.CirclePageIndicator;
import com.selnetra.marketcore.view.banner.LoopViewPager;

public class HomeAdapter$HeadCommunityViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HeadCommunityViewHolder target;

  public HomeAdapter$HeadCommunityViewHolder_ViewBinding(
      HomeAdapter.HeadCommunityViewHolder target, View source) {
    this.target = target;

    // A missing view or a view of the wrong class makes this throw IllegalStateException that
    // names the field.
    target.Communitybanner_vp = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'Communitybanner_vp'", LoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HeadCommunityViewHolder target = this.target;
    // Once target is null the bindings count as cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Communitybanner_vp = null;
    target.indicator = null;
  }
}
