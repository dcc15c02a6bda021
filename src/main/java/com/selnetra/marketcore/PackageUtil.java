/*
 * Helpers over PackageManager that check whether a package is installed and open its launcher
 * activity.
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    // 判断某包名是否在设备当中安装
    public static boolean isAppInstalled(Context context, String packagename) {

        PackageInfo packageInfo;
        try {
            // A missing package makes getPackageInfo throw, and any exception here counts as not
            // installed.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    // 从桌面启动应用
    public static void launchApp(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent = packageManager.getLaunchIntentForPackage(packagename);
        // A package without a launcher entry yields a null intent, and then nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
