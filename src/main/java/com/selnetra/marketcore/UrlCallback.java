/*
 * Reports the outcome of looking up one URL; ErrorType tells a network failure, a timeout and a
 * bad HTTP status apart.
 */
package com.selnetra.marketcore;

/**
 * DownloadHelper.resolveUrl 的回调：连上后给出保存路径、文件类型(扩展名)和大小(onInfo)，已下载完的给 onUrl，失败给 onError
 */
public interface UrlCallback {

    enum ErrorType {
        NETWORK, TIMEOUT, HTTP
    }

    void onUrl(String url);

    void onError(String url, ErrorType error);

    void onInfo(String url, String path, String type, long size);
}
