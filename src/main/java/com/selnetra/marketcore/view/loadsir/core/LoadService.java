/*
 * Wraps a target view in a LoadLayout. The view becomes the success layer through a ToggleLayout,
 * and the LoadLayout is placed in the target's parent at the target's index. The builder's
 * callbacks are then registered and its initial state shown, after which callers switch states
 * through that layout.
 */
package com.selnetra.marketcore.view.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnetra.marketcore.ToggleLayout;

import java.util.List;

/**
 * Description:加载切换页面服务类
 * Security:包含切换方法，获取视图LoadLayout的方法，目标View转换器
 * 内部引用了Convertor和LoadLayout，可以直接切换加载任务的状态
 * 持有LoadLayout的引用，可以直接使用LoadLayout中的方法对View进行设置
 */
public class LoadService<T> {
	private LoadLayout loadLayout;
	private Convertor<T> convertor;

	LoadService(Convertor<T> convertor, LoadTarget loadTarget,
				com.selnetra.marketcore.LoadLayout.OnReloadListener onReloadListener,
				LoadSir.Builder builder) {
		this.convertor = convertor;
		Context context = loadTarget.getContext();
		View oldContent = loadTarget.getView();
		// Read before the content goes to ToggleLayout, so the LoadLayout gets the params the
		// content had.
		ViewGroup.LayoutParams oldLayoutParams = oldContent.getLayoutParams();
		loadLayout = new LoadLayout(context, onReloadListener);
		loadLayout.setupSuccessLayout(new ToggleLayout(oldContent, context, onReloadListener));

		// With no parent the LoadLayout stays detached; callers can reach it through
		// getLoadLayout.
		if (loadTarget.getParent() != null) {
			loadTarget.getParent().addView(loadLayout, loadTarget.getIndex(), oldLayoutParams);
		}
		setupCallbacks(builder);
	}

	private void setupCallbacks(LoadSir.Builder builder) {
		List<com.selnetra.marketcore.LoadLayout> callbacks = builder.getCallbacks();
		Class<? extends com.selnetra.marketcore.LoadLayout> initCallback = builder.getCallbackClass();
		if (callbacks != null && callbacks.size() > 0) {
			for (com.selnetra.marketcore.LoadLayout callback : callbacks) {
				loadLayout.setupCallback(callback);
			}
		}
		if (initCallback != null) {
			// Throws IllegalArgumentException if the initial class is neither ToggleLayout nor
			// among the builder's callbacks.
			loadLayout.showCallback(initCallback);
		}
	}

	/**
	 * 展示加载成功页面
	 */
	public void showSuccess() {
		// Always registered, since the constructor sets up the success layer before anything else.
		loadLayout.showCallback(ToggleLayout.class);
	}

	/**
	 * 展示指定加载页面
	 *
	 * @param clazz 页面Class
	 */
	public void showCallback(Class<? extends com.selnetra.marketcore.LoadLayout> clazz) {
		loadLayout.showCallback(clazz);
	}

	public LoadLayout getLoadLayout() {
		return loadLayout;
	}
}
