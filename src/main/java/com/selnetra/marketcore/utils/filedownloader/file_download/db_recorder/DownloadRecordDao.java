/*
 * Extends progress updating with lookups of stored download tasks: one by URL, or all.
 */
package com.selnetra.marketcore.utils.filedownloader.file_download.db_recorder;

import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

import java.util.List;

public interface DownloadRecordDao extends DownloadProgressUpdater {
    DownloadTask findByUrl(String url);

    List<DownloadTask> findAll();
}
