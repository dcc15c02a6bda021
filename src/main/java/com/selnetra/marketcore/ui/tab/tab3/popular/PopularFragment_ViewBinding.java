/*
 * Binds five view fields of PopularFragment to views in its inflated layout and clears them in
 * unbind. The constructor writes each field after a type-checked lookup, so it must run before the
 * fragment reads them; unbind nulls the same five fields and the stored reference.
 */
package com.selnetra.marketcore.ui.tab.tab3.popular;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.utils.MarqueeView;
import com.selnetra.marketcore.view.fab.FloatingActionMenu;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class PopularFragment_ViewBinding implements Unbinder {
    private PopularFragment target;

    /**
     * Construction fails if any of the five ids is absent from source or holds a different view
     * type.
     */
    public PopularFragment_ViewBinding(PopularFragment target, View source) {
        this.target = target;

        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", FloatingActionMenu.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", AutoLoadRecyclerView.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeView.class);
        target.rlMarqueeText = Utils.findRequiredViewAsType(source, R.id.rl_MarqueeText, "field 'rlMarqueeText'", RelativeLayout.class);
    }


    @Override
    public void unbind() {
        // Drops the fragment reference and clears the view fields assigned in the constructor.
        PopularFragment target = this.target;
        this.target = null;
        // A second unbind finds the reference already cleared and leaves the fragment alone.
        if (target == null) {
            return;
        }
        target.menu = null;
        target.rv = null;
        target.rvCategory = null;
        target.tvMarquee = null;
        target.rlMarqueeText = null;
    }
}
