/*
 * Binds a recommended-community tile's holder to its layout. The close button, the community icon
 * and the community name are looked up by id in the inflated tile and stored in the holder, and
 * unbind sets them back to null. A second unbind throws, because target is already cleared.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PopularRecommendItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopularRecommendItemAdapter.ViewHolder target;

  public PopularRecommendItemAdapter$ViewHolder_ViewBinding(PopularRecommendItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivRecommendClose = Utils.findRequiredViewAsType(source, R.id.iv_recommend_close, "field 'ivRecommendClose'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularRecommendItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommendClose = null;
    target.ivRecommend = null;
    target.tvPlate = null;
  }
}
