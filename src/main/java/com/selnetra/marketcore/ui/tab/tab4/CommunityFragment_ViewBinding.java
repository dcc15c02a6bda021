package com.selnetra.marketcore.ui.tab.tab4;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        target.tabStrip = ViewFinder.find(source, R.id.strip_chart1, "field 'tabStrip'", PagerSlidingTabStrip.class);
        target.vp = ViewFinder.find(source, R.id.vp_chart, "field 'vp'", ViewPager.class);
        target.tvGif = ViewFinder.find(source, R.id.tv_home, "field 'tvGif'", TextView.class);
        target.tvNews = ViewFinder.find(source, R.id.tv_popular, "field 'tvNews'", TextView.class);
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
