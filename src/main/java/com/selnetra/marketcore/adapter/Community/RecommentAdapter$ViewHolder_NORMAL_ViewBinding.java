/*
 * Connects the icon, pick marker and name views of a RecommentAdapter.ViewHolder_NORMAL row to the
 * holder's fields by resource id, then releases them in unbind. unbind may be called only once for
 * each binding object.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class RecommentAdapter$ViewHolder_NORMAL_ViewBinding implements Unbinder {
    private RecommentAdapter.ViewHolder_NORMAL target;

    public RecommentAdapter$ViewHolder_NORMAL_ViewBinding(RecommentAdapter.ViewHolder_NORMAL target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivPick = Utils.findRequiredViewAsType(source, R.id.iv_pick, "field 'ivPick'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The binding reference is cleared before the fields, so a second unbind throws instead of
        // running again.
        RecommentAdapter.ViewHolder_NORMAL target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.ivPick = null;
        target.tvName = null;
    }
}
