/*
 * Connects the six views of a SearchItemAdapter.ViewHolder row to its fields by resource id; the
 * field v is bound to the view with id iv_v. unbind nulls the same six fields and may be called
 * only once.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SearchItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchItemAdapter.ViewHolder target;

    public SearchItemAdapter$ViewHolder_ViewBinding(SearchItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Required lookups: if the layout lacks any of these ids, or a view has another class,
        // binding fails at once with the field name in the error.
        target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
        target.v = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'v'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPost = null;
        target.ivIcon = null;
        target.tvName = null;
        target.time = null;
        target.tvAlert = null;
        target.v = null;
    }
}
