/*
 * Connects a recommend row's holder to its layout. The constructor looks up the horizontal list
 * and the theme header by id in the inflated row and stores them in the holder's fields, and
 * unbind clears them again.
 */
package com.selnetra.marketcore.adapter.Community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PopularItemAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private PopularItemAdapter.RecommendViewHolder target;

  public PopularItemAdapter$RecommendViewHolder_ViewBinding(PopularItemAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tvRecommendTheme = Utils.findRequiredViewAsType(source, R.id.tv_recommend_theme, "field 'tvRecommendTheme'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularItemAdapter.RecommendViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.tvRecommendTheme = null;
  }
}
