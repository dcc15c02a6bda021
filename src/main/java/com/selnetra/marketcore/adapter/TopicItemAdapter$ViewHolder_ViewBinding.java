/*
 * Wires a topic game row holder to its five views: icon, title, rating text, download button and
 * extra icon. The constructor looks each one up by id in the row and stores it in the holder,
 * throwing with the field name if a view is missing or of another type. unbind drops all five
 * references so the holder no longer holds the row's views.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.DownloadProgressButton;

public class TopicItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicItemAdapter.ViewHolder target;

    public TopicItemAdapter$ViewHolder_ViewBinding(TopicItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_icon'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tv_title'", TextView.class);
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_app_start, "field 'tv_start'", TextView.class);
        target.downloadProgressButton = Utils.findRequiredViewAsType(source, R.id.downloadProgressButton, "field 'downloadProgressButton'", DownloadProgressButton.class);
        target.ivAppIconFeet = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_feet, "field 'ivAppIconFeet'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing this.target before touching the fields means unbind runs once; any
        // later call finds null and throws IllegalStateException.
        TopicItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.tv_title = null;
        target.tv_start = null;
        target.downloadProgressButton = null;
        target.ivAppIconFeet = null;
    }
}
