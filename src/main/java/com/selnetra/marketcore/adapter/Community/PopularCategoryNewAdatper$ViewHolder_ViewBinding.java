/*
 * Finds the community name text and the icon image in a row and stores them in
 * PopularCategoryNewAdatper.ViewHolder; unbind clears both. Each lookup throws if its id is absent
 * or the view has the wrong type. The holder reference is set to null first, so a second unbind
 * throws "Bindings already cleared."
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PopularCategoryNewAdatper$ViewHolder_ViewBinding implements Unbinder {
    private PopularCategoryNewAdatper.ViewHolder target;

    public PopularCategoryNewAdatper$ViewHolder_ViewBinding(PopularCategoryNewAdatper.ViewHolder target,
                                                         View source) {
        this.target = target;

        // Both ids must be present in the layout this row was inflated from.
        target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
        target.ivCommunityIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_icon, "field 'ivCommunityIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PopularCategoryNewAdatper.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCommunityName = null;
        target.ivCommunityIcon = null;
    }
}
