/*
 * Binds views from an inflated layout into fields of AppDetailActivity and wires two click
 * handlers, then undoes all of it in unbind. The constructor searches the given source view for
 * each id and casts the result to the field's declared type. ButterKnife's required-view lookups
 * throw when an id is missing or has the wrong type. The two clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the activity's fields are
 * nulled. unbind may run only once per binding object.
 */
package com.selnetra.marketcore.ui;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.utils.AutofitButton;
import com.selnetra.marketcore.view.DownloadProgressButton;
import com.selnetra.marketcore.view.rate.start.VSRatingBar;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

public class AppDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null and uses that to reject a
     * second call.
     */
    private AppDetailActivity target;

    /**
     * Kept separately from target.btnBottomAttention so unbind can still reach the view after that
     * field is cleared.
     */
    private View btnBottomAttentionView;
    private View tvToGoogleView;

    /**
     * The source is the root view searched for every id, such as the activity's content view. Any
     * missing required view aborts construction with an exception naming the field in the quoted
     * description.
     */
    public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
        this.target = target;

        target.llBtnDown = Utils.findRequiredViewAsType(source, R.id.ll_btn_down, "field 'llBtnDown'", LinearLayout.class);
        target.llAppIcon = Utils.findRequiredViewAsType(source, R.id.ll_app_icon, "field 'llAppIcon'", RelativeLayout.class);
        target.ivAppIconFeet = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_feet, "field 'ivAppIconFeet'", ImageView.class);
        target.ivShowGuide = Utils.findRequiredViewAsType(source, R.id.iv_show_guide, "field 'ivShowGuide'", ImageView.class);
        target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
        target.vsFeedback = Utils.findRequiredViewAsType(source, R.id.vs_feedback, "field 'vsFeedback'", ViewStub.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", AutofitButton.class);
        View view;
        // The view is found once and then cast, so the field and the click listener refer to the
        // same instance. The description names both the field and the method so a lookup failure
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.btn_bottom_attention, "field 'btnBottomAttention' and method 'onViewClicked'");
        target.btnBottomAttention = Utils.castView(view, R.id.btn_bottom_attention, "field 'btnBottomAttention'", Button.class);
        btnBottomAttentionView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession. Both
        // clickable views forward to the same onViewClicked, so the activity must tell them apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toGoogle, "field 'tvToGoogle' and method 'onViewClicked'");
        target.tvToGoogle = Utils.castView(view, R.id.tv_toGoogle, "field 'tvToGoogle'", TextView.class);
        tvToGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBtnAttention = Utils.findRequiredViewAsType(source, R.id.ll_btn_attention, "field 'llBtnAttention'", ConstraintLayout.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_black = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'iv_black'", ImageView.class);
        target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", ImageView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.tv_app_type = Utils.findRequiredViewAsType(source, R.id.tv_app_type, "field 'tv_app_type'", TextView.class);
        target.tv_app_size = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tv_app_size'", TextView.class);
        target.vstart = Utils.findRequiredViewAsType(source, R.id.vstart, "field 'vstart'", VSRatingBar.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.AppDetailTabStrip, "field 'tabStrip'", PagerSlidingTabStrip.class);
        target.bt_download = Utils.findRequiredViewAsType(source, R.id.bt_app_download, "field 'bt_download'", DownloadProgressButton.class);
    }

    @Override
    public void unbind() {
        AppDetailActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBtnDown = null;
        target.llAppIcon = null;
        target.ivAppIconFeet = null;
        target.ivShowGuide = null;
        target.vsShare = null;
        target.vsFeedback = null;
        target.followBtn = null;
        target.btnBottomAttention = null;
        target.tvToGoogle = null;
        target.llBtnAttention = null;
        target.rvLabel = null;
        target.tv_title = null;
        target.iv_black = null;
        target.iv_app_icon = null;
        target.tv_app_name = null;
        target.tv_app_type = null;
        target.tv_app_size = null;
        target.vstart = null;
        target.vp = null;
        target.tabStrip = null;
        target.bt_download = null;

        // The anonymous listeners capture the activity, so removing them drops the views' path
        // back to it.
        btnBottomAttentionView.setOnClickListener(null);
        btnBottomAttentionView = null;
        tvToGoogleView.setOnClickListener(null);
        tvToGoogleView = null;
    }
}
