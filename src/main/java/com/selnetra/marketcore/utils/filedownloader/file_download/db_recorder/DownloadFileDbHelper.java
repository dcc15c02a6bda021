/*
 * Gives download records their database: the file download_file.db at schema version 3, with
 * addTables registering a DownloadFileTable tied to this helper.
 */
package com.selnetra.marketcore.utils.filedownloader.file_download.db_recorder;

import android.content.Context;

import com.selnetra.marketcore.BaseDbHelper;
import com.selnetra.marketcore.DbTable;

import java.util.List;

public class DownloadFileDbHelper extends BaseDbHelper {
    public DownloadFileDbHelper(Context context) {
        super(context, "download_file.db", null, 3);
    }

    @Override
    protected void addTables(List<DbTable> tables) {
        tables.add(new DownloadFileTable(this));
    }
}
