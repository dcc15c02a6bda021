/*
 * Binds list_info to the fragment's listview field and clears it on unbind; the target is dropped
 * on the first unbind, so a second call throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class CategoriesDetailFragment_ViewBinding implements Unbinder {
    private CategoriesDetailFragment target;

    public CategoriesDetailFragment_ViewBinding(CategoriesDetailFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks list_info or that view is not an AutoLoadRecyclerView.
        target.listview = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listview'", AutoLoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoriesDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
    }
}
