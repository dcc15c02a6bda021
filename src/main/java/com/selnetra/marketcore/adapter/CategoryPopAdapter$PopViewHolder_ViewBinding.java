/*
 * Connects the views of one two-cell row in CategoryPopAdapter's layout to the fields of its
 * PopViewHolder, and later releases them. The constructor finds each id in the source view, casts
 * it to TextView, ImageView or LinearLayout where the field needs that type, and stores it on the
 * holder. unbind then clears every field and can run only once.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CategoryPopAdapter$PopViewHolder_ViewBinding implements Unbinder {
    private CategoryPopAdapter.PopViewHolder target;

    public CategoryPopAdapter$PopViewHolder_ViewBinding(CategoryPopAdapter.PopViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredView throws, naming the quoted field, when the id is missing from the
        // row layout, so binding fails unless the layout has all eight ids.
        target.center_border = Utils.findRequiredView(source, R.id.center_border, "field 'center_border'");
        target.bottom_border = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottom_border'");
        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'tv_title1'", TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'tv_title2'", TextView.class);
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
        target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
        target.item1 = Utils.findRequiredViewAsType(source, R.id.pop_item1, "field 'item1'", LinearLayout.class);
        target.item2 = Utils.findRequiredViewAsType(source, R.id.pop_item2, "field 'item2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryPopAdapter.PopViewHolder target = this.target;
        // this.target is cleared before the fields so that a second unbind throws instead of
        // silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.center_border = null;
        target.bottom_border = null;
        target.tv_title1 = null;
        target.tv_title2 = null;
        target.icon1 = null;
        target.icon2 = null;
        target.item1 = null;
        target.item2 = null;
    }
}
