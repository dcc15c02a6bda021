/*
 * Links an AppDetailAdapter.ViewHolder to its item view: the constructor finds the view with id
 * img in the source view and stores it in the holder's img field, and unbind clears that field
 * again.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AppDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
	private AppDetailAdapter.ViewHolder target;

	public AppDetailAdapter$ViewHolder_ViewBinding(AppDetailAdapter.ViewHolder target, View source) {
		this.target = target;

		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
	}

	@Override
	public void unbind() {
		AppDetailAdapter.ViewHolder target = this.target;
		// A second unbind call throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img = null;
	}
}
