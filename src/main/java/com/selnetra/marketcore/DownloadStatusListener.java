/*
 * A status feed for the same download tasks, suited to storing state: waiting, preparing,
 * prepared, progress, pause, complete or failure. Each call carries the task, and a failure also
 * carries the URL and the engine's DownloadError.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.DownloadListener2.DownloadError;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

/**
 * 下载状态的回调（FileDownloader.register），DownLoadService 用它把状态写进数据库；在主线程调用
 */
public interface DownloadStatusListener {

    void onWaiting(DownloadTask task);

    void onPreparing(DownloadTask task);

    void onPrepared(DownloadTask task);

    /** 速度(KB/s)，剩余时间(秒) */
    void onProgress(DownloadTask task, float averageSpeed, long remainingTime);

    void onPause(DownloadTask task);

    void onComplete(DownloadTask task);

    void onFailure(String url, DownloadTask task, DownloadError e);
}
