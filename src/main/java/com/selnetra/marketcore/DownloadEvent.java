/*
 * Wraps one DownloadTask so it can be posted on an event bus; getTask and getDownloadTask return
 * the same task.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

/**
 * 下载任务状态或进度变化时在 EventBus 上发出
 */
public class DownloadEvent {

    private final DownloadTask task;

    public DownloadEvent(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }

    public DownloadTask getDownloadTask() {
        return task;
    }
}
