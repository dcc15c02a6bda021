/*
 * Binds the title, back button and two RecyclerView fields of CategoriesActivity from the given
 * source view, and nulls them again in unbind. Each lookup is required and typed, so a missing or
 * mismatched view fails construction. A repeat unbind throws.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CategoriesActivity_ViewBinding implements Unbinder {
    private CategoriesActivity target;

    public CategoriesActivity_ViewBinding(CategoriesActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_black = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'iv_black'", ImageView.class);
        target.allRrecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_categories_all, "field 'allRrecyclerView'", RecyclerView.class);
        target.popRrecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_categories_pop, "field 'popRrecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoriesActivity target = this.target;
        // target is cleared before the fields, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_black = null;
        target.allRrecyclerView = null;
        target.popRrecyclerView = null;
    }
}
