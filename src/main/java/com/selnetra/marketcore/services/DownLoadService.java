/*
 * Keeps the package database in step with file downloads. While the service exists it is
 * registered with FileDownloader as a status listener. Each callback (waiting, preparing,
 * prepared, progress, pause, complete, failure) logs the stage and passes the task to
 * PkgDao.updateDownloadProgress.
 */
package com.selnetra.marketcore.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.selnetra.marketcore.DownloadListener2.DownloadError;
import com.selnetra.marketcore.DownloadStatusListener;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;

public class DownLoadService extends Service implements DownloadStatusListener {

    PkgDao pkgDao;
    @Override
    public void onCreate() {
        super.onCreate();
        pkgDao = new PkgDao(this);
        // Registration comes after pkgDao is created, so the first status callback already has a
        // DAO to write to.
        FileDownloader.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registration from onCreate so this listener stops receiving task updates.
        FileDownloader.unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onWaiting(DownloadTask task) {
        Log.e("server", "等待下载（等待其它任务执行完成，或者FileDownloader在忙别的操作）");
        pkgDao.updateDownloadProgress(task);
    }

    @Override
    public void onProgress(DownloadTask task, float averageSpeed, long remainingTime) {
        Log.e("server", "正在下载当前下载速度" + averageSpeed + "剩余时间" + remainingTime);
        pkgDao.updateDownloadProgress(task);
    }

    @Override
    public void onFailure(String task, DownloadTask downloadTask, DownloadError e) {

        Log.e("server", "失败");
        // The String argument is not used; only the task object is persisted, so a failure is
        // stored the same way as any other state change.
        pkgDao.updateDownloadProgress(downloadTask);
    }

    @Override
    public void onPreparing(DownloadTask task) {
        Log.e("server", "准备中（即，正在连接资源）");

        pkgDao.updateDownloadProgress(task);
    }

    @Override
    public void onPrepared(DownloadTask task) {
        Log.e("server", "已准备好（即，已经连接到了资源）");
        pkgDao.updateDownloadProgress(task);
    }

    @Override
    public void onPause(DownloadTask task) {
        Log.e("server", "暂停");
        pkgDao.updateDownloadProgress(task);
    }

    @Override
    public void onComplete(DownloadTask task) {
        Log.e("server", "完成");
        pkgDao.updateDownloadProgress(task);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only when started.
        return null;
    }
}
