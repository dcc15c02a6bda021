/*
 * Static helpers for Android screens: sp-to-pixel conversion, starting and finishing activities
 * with slide transitions, turning off RecyclerView over-scroll, a tap throttle and package lookups
 * through PackageManager. Only isNotDoubleClick keeps state, in lastClickTime, which every caller
 * in the process shares.
 */
package com.selnetra.marketcore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AppInfoAdapter;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {
	
	/**
	 * Milliseconds of the last isNotDoubleClick call; it starts at 0, so the first call always
	 * passes.
	 */
	private static long lastClickTime;

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 */
	public static int spToPx(Context context, float spValue) {

		final float scale = context.getResources().getDisplayMetrics().scaledDensity;

		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 15 sp at
		// scale 1.5 gives 22.5 + 0.5 = 23.
		return (int) (spValue * scale + 0.5f);
	}
	
	/**
	 * 关闭当前的Activity,并播放返回的切换动画
	 */
	public static void finishActivityWithAnim(Activity act) {
		act.finish();
		// The transition has to be set straight after finish so it applies to this exit; the
		// left-to-right pair mirrors the forward pair used by startActivityWithAnim.
		act.overridePendingTransition(R.anim.push_in_left, R.anim.push_out_right);
	}
	
	/**启动指定的类Activity,并播放向前的切换动画
	 * @param <T>
	 * @param act
	 * @param clazz 需要启动的指定的类名
	 */
	public static <T> void startActivityWithAnim(Activity act , Class<T> clazz){
		act.startActivity(new Intent(act, clazz));
		act.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	}
	
	/**启动指定的类Activity,并播放传入的切换动画
	 * @param <T>
	 * @param act
	 * @param clazz 需要启动的指定的类名
	 */
	public static <T> void startActivityWithCustomAnim(Activity act , Class<T> clazz, int animRightInId, int animLeftOutId){
		act.startActivity(new Intent(act, clazz));
		act.overridePendingTransition(animRightInId, animLeftOutId);
	}

	/**
	 * Entries in the local list whose download URL equals the task URL are updated from the task;
	 * after that, only when position is 0 and an adapter is given, the adapter receives that list.
	 */
	public static void updateAdapterDownloads(Context context, AppInfoAdapter adapterDone, DownloadTask task, int position){

		List<DownLoadInfo> tempDownLoadInfos = new ArrayList<>();

		if (!tempDownLoadInfos.isEmpty()) {
			for (DownLoadInfo downLoadInfo2 : tempDownLoadInfos) {
				if (downLoadInfo2.getDownload_url().equals(task.getUrl())) {

					downLoadInfo2.upDataByDownloadFileInfos(context, task);
				}
			}
		}

		if (position == 0) {
			if (null != adapterDone) {
				adapterDone.setDownloadInfos(tempDownLoadInfos);
				// notifyDataSetChanged redraws every row, since no single changed position is
				// passed on.
				adapterDone.notifyDataSetChanged();

			}
		}
	}

	/**
	 * 去掉RecyclerView到头的阴影
	 */
	public static void disableOverScroll(RecyclerView recylerView) {

		// OVER_SCROLL_NEVER removes the edge glow at both ends of the list; the version check
		// limits the call to API level 8 and up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			recylerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		}
	}

	/**
	 * 判断是否不是过快点击
	 * @return 距上次调用不少于1秒时为true
	 */
	public static boolean isNotDoubleClick() {

		long time = System.currentTimeMillis();

		// Example: calls at 5000 ms and 5600 ms differ by 600, which is under 1000, so the second
		// returns false.
		boolean flag = (time - lastClickTime) >= 1000;

		// The timestamp is updated even when the result is false, so taps that keep coming less
		// than a second apart keep being rejected.
		lastClickTime = time;

		return flag;
	}

	public static boolean isSystemApp(Context mContext) {
		boolean isSysApp = false;
		try {

			android.content.pm.PackageManager pm = mContext.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(mContext.getPackageName(), 0);

			String sharedUserId = pinfo.sharedUserId;

			if (sharedUserId != null) {
				// Only these three shared user IDs in this app's own package info count as system;
				// a missing sharedUserId or a NameNotFoundException leaves the result false.
				isSysApp = ("android.uid.system".equals(sharedUserId) || "android.uid.shared".equals(sharedUserId) || "android.media"
						.equals(sharedUserId));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return isSysApp;
	}

	/**
	 * 检查应用程序是否存在
	 *
	 * @param context     上下文对象
	 * @param packageName 要检查的应用程序包名
	 * @return boolean 存在返回true, 否之返回false
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		List<PackageInfo> packageInfo = manager.getInstalledPackages(0);  // 获取应用程序列表

		List packageNames = new ArrayList();
		if (packageInfo != null) {
			for (int i = 0; i < packageInfo.size(); i++) { // 遍历填充进数组
				packageNames.add(packageInfo.get(i).packageName);
			}
		}
		// Every installed package name is copied and membership is tested by equals; a null list
		// from getInstalledPackages leaves the names empty and gives false.
		return packageNames.contains(packageName);
	}
}
