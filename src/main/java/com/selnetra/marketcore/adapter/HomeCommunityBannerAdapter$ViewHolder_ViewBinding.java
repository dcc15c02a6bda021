/*
 * Binds the single banner ImageView of a community banner page to
 * HomeCommunityBannerAdapter.ViewHolder.welfareImage. That holder is a plain object and not a
 * RecyclerView holder. unbind clears the field once.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeCommunityBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCommunityBannerAdapter.ViewHolder target;

  public HomeCommunityBannerAdapter$ViewHolder_ViewBinding(HomeCommunityBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming welfareImage if R.id.img is missing or not an ImageView.
    target.welfareImage = Utils.findRequiredViewAsType(source, R.id.img, "field 'welfareImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeCommunityBannerAdapter.ViewHolder target = this.target;
    // A repeated unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welfareImage = null;
  }
}
