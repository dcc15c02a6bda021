/*
 * Links AppDetailCommentMainAdapter.ViewHolder to its item view by storing the nested RecyclerView
 * with id rv in the holder's rv field. unbind clears it and throws if called a second time.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AppDetailCommentMainAdapter$ViewHolder_ViewBinding implements Unbinder {
	private AppDetailCommentMainAdapter.ViewHolder target;

	public AppDetailCommentMainAdapter$ViewHolder_ViewBinding(AppDetailCommentMainAdapter.ViewHolder target, View source) {
		this.target = target;

		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		AppDetailCommentMainAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rv = null;
	}
}
