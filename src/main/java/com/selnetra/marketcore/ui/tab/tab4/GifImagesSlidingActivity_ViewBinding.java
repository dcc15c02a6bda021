/*
 * Binds the activity's page counter, pager and pull-back layout fields from the content view by
 * id, and clears them on unbind. Each lookup is required, so a missing id or a view of another
 * type fails at bind time with a message naming the field. unbind can run once per binding; a
 * second call throws because the first set the stored target to null.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.PullBackLayout;

public class GifImagesSlidingActivity_ViewBinding implements Unbinder {
    private GifImagesSlidingActivity target;

    public GifImagesSlidingActivity_ViewBinding(GifImagesSlidingActivity target, View source) {
        this.target = target;

        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
        target.vp_images_sliding = Utils.findRequiredViewAsType(source, R.id.vp_images_sliding, "field 'vp_images_sliding'", ViewPager.class);
        target.puller = Utils.findRequiredViewAsType(source, R.id.puller, "field 'puller'", PullBackLayout.class);
    }

    @Override
    public void unbind() {
        GifImagesSlidingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPage = null;
        target.vp_images_sliding = null;
        target.puller = null;
    }
}
