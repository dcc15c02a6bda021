package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

/**
 * Fills the category holder's icon and label fields from the inflated row by id.
 */
public class TalkListCategoryAdapter$TalkCategoryViewHolder_ViewBinding implements Unbinder {
  private TalkListCategoryAdapter.TalkCategoryViewHolder target;

  public TalkListCategoryAdapter$TalkCategoryViewHolder_ViewBinding(
      TalkListCategoryAdapter.TalkCategoryViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws. Afterwards the holder keeps no
    // references to the row's views.
    TalkListCategoryAdapter.TalkCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
