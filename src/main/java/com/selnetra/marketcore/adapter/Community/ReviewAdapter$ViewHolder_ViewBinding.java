/*
 * Connects the five views of a ReviewAdapter.ViewHolder row to the holder's fields, including the
 * comment text found under id tv_myReview_Comment, and clears them again in unbind. Every lookup
 * is required, so a layout that lacks one of these ids fails when the holder is created, not when
 * it is bound.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class ReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReviewAdapter.ViewHolder target;

    public ReviewAdapter$ViewHolder_ViewBinding(ReviewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
        target.tvMyComment = Utils.findRequiredViewAsType(source, R.id.tv_myReview_Comment, "field 'tvMyComment'", TextView.class);
    }

    @Override
    public void unbind() {
        // The binding reference is nulled first, so calling unbind a second time throws instead of
        // repeating.
        ReviewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvTime = null;
        target.llReview = null;
        target.tvMyComment = null;
    }
}
