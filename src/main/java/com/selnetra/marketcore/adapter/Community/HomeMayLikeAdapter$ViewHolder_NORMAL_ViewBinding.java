/*
 * Connects the icon, name, count text and follow button of one normal "may like" row to
 * ViewHolder_NORMAL fields. The constructor looks each view up under source and throws
 * IllegalStateException when an id is missing or the view has the wrong type. unbind() nulls all
 * four fields.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeMayLikeAdapter$ViewHolder_NORMAL_ViewBinding implements Unbinder {
    private HomeMayLikeAdapter.ViewHolder_NORMAL target;

    public HomeMayLikeAdapter$ViewHolder_NORMAL_ViewBinding(HomeMayLikeAdapter.ViewHolder_NORMAL target,
                                                            View source) {
        this.target = target;

        target.ivMayLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_mayLike_icon, "field 'ivMayLikeIcon'", ImageView.class);
        target.tvMayLikeName = Utils.findRequiredViewAsType(source, R.id.tv_MayLike_name, "field 'tvMayLikeName'", TextView.class);
        target.tvMayLikeCommunity = Utils.findRequiredViewAsType(source, R.id.tv_MayLike_community, "field 'tvMayLikeCommunity'", TextView.class);
        // btn_MayLike_follow must be an android.widget.Button, because the adapter restyles it
        // through this field.
        target.btnMayLikeFollow = Utils.findRequiredViewAsType(source, R.id.btn_MayLike_follow, "field 'btnMayLikeFollow'", Button.class);
    }

    @Override
    public void unbind() {
        HomeMayLikeAdapter.ViewHolder_NORMAL target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, and a second unbind throws
        // IllegalStateException.
        this.target = null;

        target.ivMayLikeIcon = null;
        target.tvMayLikeName = null;
        target.tvMayLikeCommunity = null;
        target.btnMayLikeFollow = null;
    }
}
