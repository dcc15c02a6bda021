/*
 * Connects the single promotion image of a business row to
 * HomeAdapter.BusinessViewHolder.ivBusiness when the holder is built, and clears it in unbind.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeAdapter$BusinessViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.BusinessViewHolder target;

  public HomeAdapter$BusinessViewHolder_ViewBinding(HomeAdapter.BusinessViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if iv_business is absent from the row or is not an ImageView.
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.BusinessViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBusiness = null;
  }
}
