/*
 * Holds the context, parent, view and the view's index in that parent, all set once by the
 * constructor. LoadService reads them to put its LoadLayout where the view was.
 */
package com.selnetra.marketcore.view.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:目标加载View包装类
 * Security:引用目标View，目标View上下文Context，父控件ViewGroup，目标View在父控件中的index
 */
public class LoadTarget {
	private Context context;
	private View view;
	private int index;
	private ViewGroup parent;

	public LoadTarget(Context context, ViewGroup parent, View view, int index) {
		this.context = context;
		this.parent = parent;
		this.view = view;
		this.index = index;
	}

	public Context getContext() {
		return context;
	}

	View getView() {
		return view;
	}

	int getIndex() {
		return index;
	}

	ViewGroup getParent() {
		return parent;
	}
}
