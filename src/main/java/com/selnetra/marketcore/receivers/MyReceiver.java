/*
 * Reacts to package broadcasts, and on every intent it first starts UpdateService if
 * PushNotificationUtils reports the push as expired. For an added package it looks up the stored
 * download URL by package name. If FileDownloader still holds a task for that URL, it posts the
 * task as a sticky EventBus event and reports the install. For a fully removed package it posts a
 * RemovePackageEvent carrying the name.
 */
package com.selnetra.marketcore.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnetra.marketcore.bean.EventBean.RemovePackageEvent;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.services.UpdateService;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.PushNotificationUtils;
import com.selnetra.marketcore.utils.StatsUtil;

import org.greenrobot.eventbus.EventBus;

public class MyReceiver extends BroadcastReceiver {
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushNotificationUtils.isPushExpired(context)){
            Intent intent1 = new Intent(context , UpdateService.class);
            context.startService(intent1);
        }
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
            // Package broadcasts carry a package: URI, so the scheme-specific part is the bare
            // package name.
            String pkgName = intent.getData().getSchemeSpecificPart();
            LogUtil.log("安装完成统计/" , pkgName);
            PkgDao dao = new PkgDao(context);
            String url = dao.getDownloadUrl(pkgName);
            if(!TextUtils.isEmpty(url)){
                DownloadTask task = FileDownloader.getTask(url);
                if(null != task){
                    // Sticky, so subscribers that register later still receive the last posted
                    // task.
                    EventBus.getDefault().postSticky(task);
                    StatsUtil.reportGameInstallCompleted(context ,pkgName );
                }

            }
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_FULLY_REMOVED)){
            String pkgName = intent.getData().getSchemeSpecificPart();
            EventBus.getDefault().post(new RemovePackageEvent(pkgName));
        }
    }
}
