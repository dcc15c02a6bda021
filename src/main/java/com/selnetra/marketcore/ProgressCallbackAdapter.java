/*
 * Implements every DownloadListener2 callback as an empty method, so a listener can extend this
 * class and override only the events it cares about. Any callback it leaves alone, onError
 * included, quietly ignores that event.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

/**
 * DownloadListener2 的空实现，只重写需要的回调
 */
public class ProgressCallbackAdapter implements DownloadListener2 {

    @Override
    public void onPending(DownloadTask task) {
    }

    @Override
    public void onStart(DownloadTask task) {
    }

    @Override
    public void onConnected(DownloadTask task) {
    }

    @Override
    public void onProgress(DownloadTask task, float speed, long remainingTime) {
    }

    @Override
    public void onRetry(DownloadTask task, int retryCount) {
    }

    @Override
    public void onPaused(DownloadTask task) {
    }

    @Override
    public void onCompleted(DownloadTask task) {
    }

    @Override
    public void onError(String url, DownloadTask task, DownloadError error) {
    }
}
