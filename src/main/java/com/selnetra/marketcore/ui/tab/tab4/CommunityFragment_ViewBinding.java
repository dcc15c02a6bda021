/*
 * Binds CommunityFragment's tab strip, pager and two header text views from the inflated view by
 * id, and sets them back to null on unbind. Each lookup is required, so a missing id or a view of
 * the wrong type fails at bind time with a message naming the field. A second unbind throws
 * because the stored target was cleared by the first.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.strip_chart1, "field 'tabStrip'", PagerSlidingTabStrip.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'vp'", ViewPager.class);
        target.tvGif = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvGif'", TextView.class);
        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'tvNews'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabStrip = null;
        target.vp = null;
        target.tvGif = null;
        target.tvNews = null;
    }
}
