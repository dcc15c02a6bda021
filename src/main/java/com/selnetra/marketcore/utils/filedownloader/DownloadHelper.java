/*
 * Static pass-throughs to FileDownloader for the update and mod lists. resolveUrl turns the
 * callbacks of FileDownloader's HEAD probe into UrlCallback calls, which arrive on the main
 * thread.
 */
package com.selnetra.marketcore.utils.filedownloader;

import com.selnetra.marketcore.DownloadCallback;
import com.selnetra.marketcore.UrlCallback;

import java.io.File;
import java.util.Locale;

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

    /** 先连上下载地址，见 FileDownloader.start(url, callback) */
    public static void resolveUrl(String url, final UrlCallback callback) {
        FileDownloader.start(url, new DownloadCallback() {
            @Override
            public void onPrepared(String url, String localDir, String fileName, long contentLength) {
                // The full path joins dir and name. The type is the text after the last dot, so
                // "game.apk" gives "apk", and a name with no dot is returned whole.
                callback.onInfo(url, localDir + File.separator + fileName, fileName.substring(fileName.lastIndexOf(".") + 1), contentLength);
            }

            @Override
            public void onComplete(String url) {
                callback.onUrl(url);
            }

            @Override
            public void onError(String url, DownloadError error) {
                // The error code is uppercased with Locale.US and must then equal the name of an
                // ErrorType constant; otherwise valueOf throws.
                callback.onError(url, UrlCallback.ErrorType.valueOf(error.getErrorCode().toUpperCase(Locale.US)));
            }
        });
    }
}
