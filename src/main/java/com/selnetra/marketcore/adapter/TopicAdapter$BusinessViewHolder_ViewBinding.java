/*
 * Fills a business row holder's image field from the row view by id, throwing with the field name
 * if it is missing or not an ImageView; unbind works once, after which the field is null and
 * another call throws.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TopicAdapter$BusinessViewHolder_ViewBinding implements Unbinder {
    private TopicAdapter.BusinessViewHolder target;

    public TopicAdapter$BusinessViewHolder_ViewBinding(TopicAdapter.BusinessViewHolder target, View source) {
        this.target = target;

        target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopicAdapter.BusinessViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBusiness = null;
    }
}
