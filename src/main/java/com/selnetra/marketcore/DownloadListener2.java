/*
 * Per-task callbacks of the download engine, covering queueing, connection, progress, retries,
 * pause, completion and failure. DownloadError carries a failure's code and description, and each
 * callback receives the task it concerns.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

/**
 * 下载引擎的回调（FileDownloader.addListener），在主线程调用
 */
public interface DownloadListener2 {

    /** 排队等待 */
    void onPending(DownloadTask task);

    /** 开始连接 */
    void onStart(DownloadTask task);

    /** 已连接，拿到文件大小 */
    void onConnected(DownloadTask task);

    /** 下载中：速度(KB/s)，剩余时间(秒) */
    void onProgress(DownloadTask task, float speed, long remainingTime);

    /** 网络出错后第 retryCount 次重试 */
    void onRetry(DownloadTask task, int retryCount);

    void onPaused(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onError(String url, DownloadTask task, DownloadError error);

    /**
     * 下载失败的原因，也会在 EventBus 上发出
     */
    class DownloadError extends Exception {
        /**
         * errorCode is meant to hold one of these constants; the constructor accepts any string
         * and does not check it against them.
         */
        public static final String ERROR_CANCELLED = "cancelled";
        public static final String ERROR_PAUSED = "paused";
        public static final String ERROR_NETWORK = "network";
        public static final String ERROR_TIMEOUT = "timeout";
        /** 服务器返回了错误的状态码 */
        public static final String ERROR_HTTP = "http";
        /** 本地文件读写失败 */
        public static final String ERROR_FILE = "file";

        /**
         * The code and description are kept apart so callers can branch on the code without
         * parsing the exception message.
         */
        private final String errorCode;
        private final String description;

        public DownloadError(String errorCode, String description, Throwable cause) {
            // The message joins the two with a colon, e.g. code "network" with description "reset"
            // gives "network: reset"; the cause is kept for its stack trace.
            super(errorCode + ": " + description, cause);
            this.errorCode = errorCode;
            this.description = description;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }
}
