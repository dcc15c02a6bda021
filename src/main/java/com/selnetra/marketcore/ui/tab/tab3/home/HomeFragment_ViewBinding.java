/*
 * Binds nine view fields of HomeFragment to views in an inflated layout and later clears them. The
 * constructor looks up each id in the source view, checks its type and writes it into the
 * fragment's field. unbind nulls the same nine fields and forgets the fragment, so the fragment
 * keeps no views once it is done with its layout.
 */
package com.selnetra.marketcore.ui.tab.tab3.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.utils.MarqueeView;
import com.selnetra.marketcore.view.fab.FloatingActionMenu;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

/**
 * Fills HomeFragment's view fields from the inflated layout. The quoted string names each field,
 * so ButterKnife can say which field a lookup belongs to.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the same fragment; the first unbind call sets it to null.
     */
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class, so a
        // layout lacking one of these ids, or holding another view type there, makes construction
        // fail instead of leaving a field null.
        target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", FloatingActionMenu.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", AutoLoadRecyclerView.class);
        target.cbType = Utils.findRequiredViewAsType(source, R.id.cb_type, "field 'cbType'", CheckBox.class);
        target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", LinearLayout.class);
        target.rvGuide = Utils.findRequiredViewAsType(source, R.id.rv_guide, "field 'rvGuide'", RecyclerView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeView.class);
        target.rlMarqueeText = Utils.findRequiredViewAsType(source, R.id.rl_MarqueeText, "field 'rlMarqueeText'", RelativeLayout.class);
    }


    @Override
    public void unbind() {
        // Drops the reference to the fragment and clears the view fields assigned above.
        HomeFragment target = this.target;
        this.target = null;
        // A repeated unbind call finds the reference already cleared and returns without touching
        // the fragment.
        if (target == null) {
            return;
        }
        target.tvSpinner = null;
        target.menu = null;
        target.rv = null;
        target.cbType = null;
        target.guide = null;
        target.rvGuide = null;
        target.btnNext = null;
        target.tvMarquee = null;
        target.rlMarqueeText = null;
    }
}
