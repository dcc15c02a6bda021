/*
 * Resolves the five views of a popular game cell into HomePopularItemAdapter.ViewHolder when
 * ButterKnife.bind runs in the holder's constructor. These are the icon, the small overlay icon,
 * the icon's container, the title and the category. unbind nulls them all and may be called only
 * once.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomePopularItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePopularItemAdapter.ViewHolder target;

  public HomePopularItemAdapter$ViewHolder_ViewBinding(HomePopularItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. The first id that is missing, or whose view is not the stated
    // class, throws IllegalStateException naming that field, and the fields after it stay unset.
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.ivAppIconFeet = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_feet, "field 'ivAppIconFeet'", ImageView.class);
    target.rlImageview = Utils.findRequiredViewAsType(source, R.id.rl_imageview, "field 'rlImageview'", RelativeLayout.class);
    target.tvAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tvAppTitle'", TextView.class);
    target.tvAppCategory = Utils.findRequiredViewAsType(source, R.id.tv_app_category, "field 'tvAppCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePopularItemAdapter.ViewHolder target = this.target;
    // A second call throws IllegalStateException, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.ivAppIconFeet = null;
    target.rlImageview = null;
    target.tvAppTitle = null;
    target.tvAppCategory = null;
  }
}
