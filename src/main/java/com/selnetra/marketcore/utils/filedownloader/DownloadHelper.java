package com.selnetra.marketcore.utils.filedownloader;

/**
 * 更新列表和 mod 列表用的 FileDownloader 操作
 */
public class DownloadHelper {

    public static DownloadTask getTask(String url) {
        return FileDownloader.getTask(url);
    }

    public static void start(String url) {
        FileDownloader.start(url);
    }

    public static void pause(String url) {
        FileDownloader.pause(url);
    }

    public static void restart(String url) {
        FileDownloader.restart(url);
    }

    public static void download(String url, String dir, String fileName) {
        FileDownloader.download(url, dir, fileName);
    }
}
