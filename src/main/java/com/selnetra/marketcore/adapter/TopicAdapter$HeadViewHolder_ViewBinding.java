/*
 * Wires the banner row holder to its looping pager and page indicator by id, throwing with the
 * field name if either view is missing or of another type; unbind releases both references.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.CirclePageIndicator;
import com.selnetra.marketcore.view.banner.LoopViewPager;

public class TopicAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private TopicAdapter.HeadViewHolder target;

    public TopicAdapter$HeadViewHolder_ViewBinding(TopicAdapter.HeadViewHolder target, View source) {
        this.target = target;

        target.banner_vp = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'banner_vp'", LoopViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the holder's fields makes a second unbind hit the null check
        // and throw instead of running twice.
        TopicAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner_vp = null;
        target.indicator = null;
    }
}
