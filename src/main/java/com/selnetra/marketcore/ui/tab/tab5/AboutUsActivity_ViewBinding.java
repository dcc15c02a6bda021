/*
 * Connects AboutUsActivity's seven annotated view fields to the views in its inflated layout, and
 * later releases them. The constructor looks up each id under source and stores the typed view in
 * the matching activity field. unbind clears its own activity reference first and then nulls every
 * field, so a second unbind throws IllegalStateException instead of repeating silently.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // Each lookup requires the view: if the id is absent or the view has another class,
        // ButterKnife throws at bind time with the quoted field name in the message.
        target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvFollowUs = Utils.findRequiredViewAsType(source, R.id.rv_follow_us, "field 'rvFollowUs'", RecyclerView.class);
        target.tvContactUs1 = Utils.findRequiredViewAsType(source, R.id.tv_contactUs_1, "field 'tvContactUs1'", TextView.class);
        target.tvContactUs2 = Utils.findRequiredViewAsType(source, R.id.tv_contactUs_2, "field 'tvContactUs2'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBlack = null;
        target.tvTitle = null;
        target.vsShare = null;
        target.tvContent = null;
        target.rvFollowUs = null;
        target.tvContactUs1 = null;
        target.tvContactUs2 = null;
    }
}
