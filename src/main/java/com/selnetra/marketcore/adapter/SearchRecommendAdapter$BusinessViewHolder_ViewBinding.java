/*
 * Binds the banner ImageView of the search page's business row to
 * SearchRecommendAdapter.BusinessViewHolder.ivBusiness and clears it on unbind.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SearchRecommendAdapter$BusinessViewHolder_ViewBinding implements Unbinder {
  private SearchRecommendAdapter.BusinessViewHolder target;

  public SearchRecommendAdapter$BusinessViewHolder_ViewBinding(
      SearchRecommendAdapter.BusinessViewHolder target, View source) {
    this.target = target;

    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchRecommendAdapter.BusinessViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBusiness = null;
  }
}
