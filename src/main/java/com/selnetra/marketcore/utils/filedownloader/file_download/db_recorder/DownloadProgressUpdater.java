/*
 * Contract for storing, per URL, a download's breakpoint and end values.
 */
package com.selnetra.marketcore.utils.filedownloader.file_download.db_recorder;

public interface DownloadProgressUpdater {
    void updateProgress(String url, int breakpoint, int end) throws Exception;
}
