/*
 * Connects the name text, icon and collect image of a SelectCommunityItemAdapter.ViewHolder row to
 * the holder's fields by resource id, then clears them in unbind. The field ivCommunityAllCollect
 * is bound to the view with id iv_community_collect.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SelectCommunityItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectCommunityItemAdapter.ViewHolder target;

    public SelectCommunityItemAdapter$ViewHolder_ViewBinding(SelectCommunityItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCommunityAllText = Utils.findRequiredViewAsType(source, R.id.tv_community_all_text, "field 'tvCommunityAllText'", TextView.class);
        target.ivCommunityAllIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_all_icon, "field 'ivCommunityAllIcon'", ImageView.class);
        target.ivCommunityAllCollect = Utils.findRequiredViewAsType(source, R.id.iv_community_collect, "field 'ivCommunityAllCollect'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Nulling the binding reference before the fields is what makes a second unbind throw
        // rather than repeat.
        SelectCommunityItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommunityAllText = null;
        target.ivCommunityAllIcon = null;
        target.ivCommunityAllCollect = null;
    }
}
