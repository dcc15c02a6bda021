/*
 * Process-wide singleton holding the default Builder that every register call uses. A Builder
 * collects callback prototypes and an initial state class, and commit makes that same builder
 * object the default, not a copy. So commit has to come before register, and later changes to a
 * committed builder reach later registrations. register resolves the target through LoadSirUtils
 * and builds a LoadService from it.
 */
package com.selnetra.marketcore.view.loadsir.core;

import com.selnetra.marketcore.LoadLayout;
import com.selnetra.marketcore.LoadSirUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:加载切换页管理类
 * Security:构造函数私有,注册加载任务调用register方法，设置缺省Builder调用Builder的commit方法
 */
public class LoadSir {
	private static volatile LoadSir instance;
	private LoadSir.Builder defaultBuilder;

	private LoadSir() {
		defaultBuilder = new Builder();
	}

	public static LoadSir getInstance() {
		// Double-checked creation; the volatile field makes the finished instance visible to other
		// threads.
		if (instance == null) {
			synchronized (LoadSir.class) {
				if (instance == null) {
					instance = new LoadSir();
				}
			}
		}

		return instance;
	}

	private void setDefaultBuilder(LoadSir.Builder defaultBuilder) {
		this.defaultBuilder = defaultBuilder;
	}

	/**
	 * 生成全局Builder
	 */
	public static LoadSir.Builder newBuilder() {
		return new LoadSir.Builder();
	}

	public LoadService register(Object target, LoadLayout.OnReloadListener onReloadListener) {
		// Passes a null convertor.
		return register(target, onReloadListener, null);
	}

	public <T> LoadService register(Object target,
										   LoadLayout.OnReloadListener onReloadListener,
										   Convertor<T> convertor) {
		LoadTarget loadTarget = LoadSirUtils.register(target);
		return new LoadService<>(convertor, loadTarget, onReloadListener, defaultBuilder);
	}

	public static class Builder {
		private List<LoadLayout> callbacks = new ArrayList<>();

		private Class<? extends LoadLayout> callbackClass;

		public Builder addCallback(LoadLayout callback) {
			// Duplicates are allowed here; LoadLayout keeps only the first callback per class.
			callbacks.add(callback);
			return this;
		}

		public Builder setCallbackClass(Class<? extends LoadLayout> callbackClass) {
			this.callbackClass = callbackClass;
			return this;
		}

		List<LoadLayout> getCallbacks() {
			return callbacks;
		}

		Class<? extends LoadLayout> getCallbackClass() {
			return callbackClass;
		}

		public void commit() {
			LoadSir.getInstance().setDefaultBuilder(this);
		}
	}
}
