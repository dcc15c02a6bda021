/*
 * Fills a CategoryAllAdapter.AllViewHolder with the title text, icon image and bottom border of
 * one category row, and clears them again on unbind. The border is fetched with findRequiredView
 * as a plain View, so no type check applies to it. A second unbind throws.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CategoryAllAdapter$AllViewHolder_ViewBinding implements Unbinder {
  private CategoryAllAdapter.AllViewHolder target;

  public CategoryAllAdapter$AllViewHolder_ViewBinding(CategoryAllAdapter.AllViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.bottom_border = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottom_border'");
  }

  @Override
  public void unbind() {
    CategoryAllAdapter.AllViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.icon = null;
    target.bottom_border = null;
  }
}
