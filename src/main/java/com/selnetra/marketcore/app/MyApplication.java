/*
 * Sets up process-wide state when the app starts: the saved UI language, the LoadSir loading and
 * network-error layouts, the file download engine, two global flags, the update service and
 * analytics settings. The language comes from default SharedPreferences and is applied three ways:
 * by wrapping the base context in attachBaseContext, in onCreate, and after every configuration
 * change. onCreate stores the instance in the static appContext, so getAppContext returns null
 * until it has run. onTerminate releases the download engine and stops the download service.
 */
package com.selnetra.marketcore.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.LoadingLayout;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.services.DownLoadService;
import com.selnetra.marketcore.services.UpdateService;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.LanguageUtil;
import com.selnetra.marketcore.utils.AppContext;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.filedownloader.FileDownloadConfiguration;
import com.selnetra.marketcore.utils.filedownloader.DownloadEngine;
import com.selnetra.marketcore.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

	public static  Context appContext;
	public static int launchCount=0;


	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Reads the language code stored under the key named by the app_language_pref_key string
	 * resource, and falls back to "en" when nothing has been saved.
	 */
	private String getSavedLanguage(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(context.getString(R.string.app_language_pref_key), "en");
	}
	private void applyLanguage() {
		String language = getSavedLanguage(this);
		LanguageUtil.updateLocale(this, LanguageUtil.getLocale(language));
	};

	@Override
	protected void attachBaseContext(Context base) {
		// Runs before onCreate, so the base context already carries the saved language before any
		// resource lookup goes through this application.
		super.attachBaseContext(LanguageUtil.wrapContext(base, getSavedLanguage(base)));
	}

	public void initConfig(){
		// Copies whether the app is a system app, and the stored auto_install preference, into
		// static ApiConstants fields; onCreate calls this before starting UpdateService, so both
		// are set by then.
		ApiConstants.isSystemApp = AppUtil.isSystemApp(MyApplication.this);
		ApiConstants.autoInstall = ShareprefrenceUtil.getInstance(MyApplication.this).getBoolean("auto_install");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyLanguage();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext=this;
		applyLanguage();
		com.selnetra.marketcore.view.loadsir.core.LoadSir.newBuilder()
				.addCallback(new NetErrorLayout())//添加各种状态页
				.addCallback(new LoadingLayout())
				.setCallbackClass(LoadingLayout.class)//设置默认状态页
				.commit();
		FileDownloadConfiguration . Builder builder = new FileDownloadConfiguration . Builder (this);
        // Downloads go to a FileDownloader folder at the root of external storage, with at most 3
        // tasks at once, a 25 * 1000 = 25000 ms connect timeout and 3 retries.
        builder.setDownloadDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FileDownloader");
		builder.setMaxTasks(3);
        builder.setConnectTimeout(25 * 1000);

        builder.setRetryTimes(3);

		// The engine is initialised before UpdateService starts; onTerminate pairs this with
		// DownloadEngine.release.
		DownloadEngine.init(builder.build());
		initConfig();
		//启动更新检测的服务
		startService(new Intent(MyApplication.this, UpdateService.class));
		// Turns off the analytics SDK's automatic per-activity duration tracking and sets its
		// normal scenario type.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		AppContext.init(this);
		//绕过android7.0禁止文件Uri的问题
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder1.build());
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		DownloadEngine.release();
		stopService(new Intent(MyApplication.this, DownLoadService.class));
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
}
