/*
 * Reports one download started by URL: first where the file will be stored and how long it is,
 * then either completion or a failure.
 */
package com.selnetra.marketcore;

/**
 * FileDownloader.start(url, callback) 的回调：连上下载地址后给出保存目录、文件名和大小，失败时给出原因
 */
public interface DownloadCallback {

    void onPrepared(String url, String localDir, String fileName, long contentLength);

    void onComplete(String url);

    void onError(String url, DownloadError error);

    /**
     * Gives this callback its own error type; it adds no fields to the engine's DownloadError.
     */
    class DownloadError extends DownloadListener2.DownloadError {
        public DownloadError(String errorCode, String description, Throwable cause) {
            super(errorCode, description, cause);
        }
    }
}
