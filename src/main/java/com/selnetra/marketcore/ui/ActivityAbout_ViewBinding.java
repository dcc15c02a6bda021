/*
 * Binds ActivityAbout's views. The constructor looks up each required view by id, stores it in the
 * activity's fields and wires the update button to onViewClicked. unbind clears those fields and
 * the click listener.
 */
package com.selnetra.marketcore.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.DownloadProgressButton;

public class ActivityAbout_ViewBinding implements Unbinder {
    private ActivityAbout target;

    private View viewAboutUpdate;

    public ActivityAbout_ViewBinding(final ActivityAbout target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_black = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'iv_black'", ImageView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        // The update button is fetched once as a plain View, kept for unbind and given the click
        // listener, then cast into the typed field.
        view = Utils.findRequiredView(source, R.id.bt_about_update, "field 'btAboutUpdate' and method 'onViewClicked'");
        target.btAboutUpdate = Utils.findRequiredViewAsType(view, R.id.bt_about_update, "field 'btAboutUpdate'", DownloadProgressButton.class);
        viewAboutUpdate = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAbout target = this.target;
        // A second unbind throws instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_black = null;
        target.tv_version = null;
        target.btAboutUpdate = null;

        viewAboutUpdate.setOnClickListener(null);
        viewAboutUpdate = null;


    }
}
