/*
 * Callbacks for one download: a start size, running byte counts, then completion or an error.
 */
package com.selnetra.marketcore;

public interface DownloadListener {

    void onStart(long totalSize);        // 开始下载回调

    void onProgress(long downloadSize);  // 下载进度回调

    void onComplete();                   // 下载完成回调

    void onError(Exception e);           // 下载失败回调
}
