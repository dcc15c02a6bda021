/*
 * Frame that shows a success layer plus at most one other state view, each owned by a callback
 * object keyed by its runtime class. The success view is added hidden before anything else so it
 * stays child 0, and switchCallback swaps only the view at index 1. showCallback checks
 * registration, then switches at once on the main thread or posts the switch otherwise.
 */
package com.selnetra.marketcore.view.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.selnetra.marketcore.LoadSirUtils;
import com.selnetra.marketcore.ToggleLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:加载切换View
 */
public class LoadLayout extends FrameLayout {
	private com.selnetra.marketcore.LoadLayout.OnReloadListener onReloadListener;
	/**
	 * Set only by the two-argument constructor; the one-argument one leaves this and the listener
	 * null, and setupCallback then passes null on to each copy.
	 */
	private Context context;
	private Map<Class<? extends com.selnetra.marketcore.LoadLayout>, com.selnetra.marketcore.LoadLayout> callbacks = new HashMap<>();
	/**
	 * Null until the first switch, so no reset runs before the first state is shown.
	 */
	private Class<? extends com.selnetra.marketcore.LoadLayout> currentCallback;

	public LoadLayout(Context context) {
		super(context);
	}

	public LoadLayout(Context context, com.selnetra.marketcore.LoadLayout.OnReloadListener onReloadListener) {
		this(context);
		this.context = context;
		this.onReloadListener = onReloadListener;
	}

	private void postSwitchCallback(final Class<? extends com.selnetra.marketcore.LoadLayout> callbackClass) {
		post(new Runnable() {
			@Override
			public void run() {
				switchCallback(callbackClass);
			}
		});
	}

	private void switchCallback(Class<? extends com.selnetra.marketcore.LoadLayout> callbackClass) {
		if (currentCallback != null) {
			// Asking for the state already shown does nothing, so its view is not re-added or
			// re-attached.
			if (currentCallback == callbackClass) {
				return;
			}

			callbacks.get(currentCallback).onReset();
		}

		// Index 0 is the success view from setupSuccessLayout, so index 1 is the only state view
		// to drop.
		if (getChildCount() > 1) {
			removeViewAt(1);
		}

		for (Class<? extends com.selnetra.marketcore.LoadLayout> call : callbacks.keySet()) {
			if (call == callbackClass) {
				// Requires a ToggleLayout to be registered, which LoadService does before any
				// switch.
				ToggleLayout successCallback = (ToggleLayout) callbacks.get(ToggleLayout.class);

				if (call == ToggleLayout.class) {
					successCallback.show();
				} else {
					successCallback.setContentVisible(callbacks.get(call).isLoaded());
					View loadView = callbacks.get(call).getView();
					addView(loadView);
					callbacks.get(call).onAttach(context, loadView);
				}

				currentCallback = callbackClass;
			}
		}
	}

	/**
	 * 判断callback是否存在
	 *
	 * @param callbackClass callbackClass
	 */
	private void checkCallbackExists(Class<? extends com.selnetra.marketcore.LoadLayout> callbackClass) {
		if (!callbacks.containsKey(callbackClass)) {
			throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", callbackClass
				.getSimpleName()));
		}
	}

	/**
	 * 添加Callback
	 *
	 * @param callback callback
	 */
	public void addCallback(com.selnetra.marketcore.LoadLayout callback) {
		// A second instance of an already-registered class is ignored and the first one kept.
		if (!callbacks.containsKey(callback.getClass())) {
			callbacks.put(callback.getClass(), callback);
		}
	}

	/**
	 * 展示指定Callback，如果Callback不存在则抛异常
	 *
	 * @param callbackClass 指定的Callback
	 */
	public void showCallback(Class<? extends com.selnetra.marketcore.LoadLayout> callbackClass) {
		// Checked before any posting, so the exception reaches the caller's thread rather than
		// surfacing later on the UI thread.
		checkCallbackExists(callbackClass);
		if (LoadSirUtils.isMainThread()) {
			switchCallback(callbackClass);
		} else {
			postSwitchCallback(callbackClass);
		}
	}

	/**
	 * 创建并添加Callback
	 *
	 * @param callback callback
	 */
	public void setupCallback(com.selnetra.marketcore.LoadLayout callback) {
		// The registered copy, not the passed prototype, receives this layout's context and
		// listener, so one prototype can serve many layouts.
		com.selnetra.marketcore.LoadLayout targetContextCallback = callback.deepCopy();
		targetContextCallback.setup(null, this.context, onReloadListener);
		addCallback(targetContextCallback);
	}

	/**
	 * 设置Success，一般用于初始加载时
	 *
	 * @param callback callback
	 */
	public void setupSuccessLayout(com.selnetra.marketcore.LoadLayout callback) {
		addCallback(callback);
		View successView = callback.getView();
		successView.setVisibility(GONE);
		addView(successView);
	}
}
