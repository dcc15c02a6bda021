/*
 * Binds the category button of PopularCategoryAdatper.ViewHolder from the row view and clears it
 * on unbind. The lookup fails if btn_category is missing or is not a Button, and a second unbind
 * throws because the holder reference is already null.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PopularCategoryAdatper$ViewHolder_ViewBinding implements Unbinder {
  private PopularCategoryAdatper.ViewHolder target;

  public PopularCategoryAdatper$ViewHolder_ViewBinding(PopularCategoryAdatper.ViewHolder target,
      View source) {
    this.target = target;

    target.btnCategory = Utils.findRequiredViewAsType(source, R.id.btn_category, "field 'btnCategory'", Button.class);
  }

  @Override
  public void unbind() {
    PopularCategoryAdatper.ViewHolder target = this.target;
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    this.target = null;

    target.btnCategory = null;
  }
}
