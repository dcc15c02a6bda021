/*
 * Wires a CategoryItemAdapter.ViewHolder to the icon, title and rating text views of one item
 * layout by resource id, checking each view's type, and releases them on unbind. Unbinding clears
 * the target before nulling the fields, and throws if called a second time.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CategoryItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryItemAdapter.ViewHolder target;

  public CategoryItemAdapter$ViewHolder_ViewBinding(CategoryItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tv_title'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_app_start, "field 'tv_start'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.tv_start = null;
  }
}
