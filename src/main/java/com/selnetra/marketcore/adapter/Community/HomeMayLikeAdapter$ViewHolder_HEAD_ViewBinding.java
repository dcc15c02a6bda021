/*
 * Connects the refresh area of the "may like" list header row to its holder field and clears it on
 * unbind. The lookup throws IllegalStateException when ll_reflash is missing or is not a
 * LinearLayout.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeMayLikeAdapter$ViewHolder_HEAD_ViewBinding implements Unbinder {
    private HomeMayLikeAdapter.ViewHolder_HEAD target;

    public HomeMayLikeAdapter$ViewHolder_HEAD_ViewBinding(HomeMayLikeAdapter.ViewHolder_HEAD target,
                                                           View source) {
        this.target = target;

        target.llReflash = Utils.findRequiredViewAsType(source, R.id.ll_reflash, "field 'llReflash'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeMayLikeAdapter.ViewHolder_HEAD target = this.target;
        // An unbind after the target is cleared throws, so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llReflash = null;
    }
}
