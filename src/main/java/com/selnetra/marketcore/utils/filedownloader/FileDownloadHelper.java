/*
 * Static pass-throughs to FileDownloader for the download list. deleteTask removes the task and
 * its database record, and the file too if asked, then runs onDeleted on the calling thread.
 */
package com.selnetra.marketcore.utils.filedownloader;

/**
 * 下载列表用的 FileDownloader 操作
 */
public class FileDownloadHelper {

    public static DownloadTask getTask(String url) {
        return FileDownloader.getTask(url);
    }

    public static void startTask(String url) {
        FileDownloader.start(url);
    }

    public static void pauseTask(String url) {
        FileDownloader.pause(url);
    }

    public static void restartTask(String url) {
        FileDownloader.restart(url);
    }

    public static void deleteTask(String url, boolean deleteFile, Runnable onDeleted) {
        FileDownloader.delete(url, deleteFile, onDeleted);
    }
}
