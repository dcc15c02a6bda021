/*
 * Connects the icon and title views of CategoryPopAdapterNew's item layout to its PopViewHolder.
 * The constructor finds each id in the source view and casts it to the field's type; unbind clears
 * both fields and can run only once.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CategoryPopAdapterNew$PopViewHolder_ViewBinding implements Unbinder {
    private CategoryPopAdapterNew.PopViewHolder target;

    public CategoryPopAdapterNew$PopViewHolder_ViewBinding(CategoryPopAdapterNew.PopViewHolder target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryPopAdapterNew.PopViewHolder target = this.target;
        // this.target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.iv = null;
    }
}
