/*
 * Links AppDetailCommentItemAdapter.ViewHolder_reply to its item view by storing the view with id
 * tv_community_content in the holder. unbind clears that field, and a second unbind throws because
 * target is already null.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AppDetailCommentItemAdapter$ViewHolder_reply_ViewBinding implements Unbinder {
	private AppDetailCommentItemAdapter.ViewHolder_reply target;

	public AppDetailCommentItemAdapter$ViewHolder_reply_ViewBinding(AppDetailCommentItemAdapter.ViewHolder_reply target,
			View source) {
		this.target = target;

		// The reply layout needs only this one id.
		target.tvCommunityContent = Utils.findRequiredViewAsType(source, R.id.tv_community_content, "field 'tvCommunityContent'", TextView.class);
	}

	@Override
	public void unbind() {
		AppDetailCommentItemAdapter.ViewHolder_reply target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCommunityContent = null;
	}
}
