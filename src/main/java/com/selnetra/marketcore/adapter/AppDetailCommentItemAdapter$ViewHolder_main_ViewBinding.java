/*
 * Links AppDetailCommentItemAdapter.ViewHolder_main to its item view: each of the six fields
 * receives the child view with the matching id, cast to the declared type, and unbind sets them
 * all back to null.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AppDetailCommentItemAdapter$ViewHolder_main_ViewBinding implements Unbinder {
	private AppDetailCommentItemAdapter.ViewHolder_main target;

	public AppDetailCommentItemAdapter$ViewHolder_main_ViewBinding(AppDetailCommentItemAdapter.ViewHolder_main target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when an id is missing from the layout or its view has
		// another type, so the layout inflated for main comments must hold all six ids.
		target.ivCommunityCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_comment_icon, "field 'ivCommunityCommentIcon'", ImageView.class);
		target.tvCommunityCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_community_comment_date, "field 'tvCommunityCommentDate'", TextView.class);
		target.llCommunityCommentName = Utils.findRequiredViewAsType(source, R.id.ll_community_comment_name, "field 'llCommunityCommentName'", LinearLayout.class);
		target.tvCommunityContent = Utils.findRequiredViewAsType(source, R.id.tv_community_content, "field 'tvCommunityContent'", TextView.class);
		target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
		target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
	}

	@Override
	public void unbind() {
		AppDetailCommentItemAdapter.ViewHolder_main target = this.target;
		// Calling unbind twice throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivCommunityCommentIcon = null;
		target.tvCommunityCommentDate = null;
		target.llCommunityCommentName = null;
		target.tvCommunityContent = null;
		target.ivStart = null;
		target.tvStart = null;
	}
}
