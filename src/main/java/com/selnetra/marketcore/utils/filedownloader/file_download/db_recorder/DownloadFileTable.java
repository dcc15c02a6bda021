/*
 * An SQLite table of download records with the URL as primary key. FileDownloader reads it at init
 * to rebuild its task map, writes it on each status change, and updates it during progress at a
 * throttled rate. save rewrites the whole task, while updateProgress changes only the two size
 * columns.
 */
package com.selnetra.marketcore.utils.filedownloader.file_download.db_recorder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnetra.marketcore.DbTable;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录表：每个下载地址一行，进程重启后据此恢复任务
 */
public class DownloadFileTable implements DbTable, DownloadRecordDao {

    private static final String TABLE = "download_file";
    /**
     * Order matters: query reads columns by index in this order, which matches the parameter order
     * of DownloadTask's restore constructor.
     */
    private static final String[] COLUMNS = {"url", "file_size", "e_tag", "last_modified", "accept_range_type",
            "file_dir", "file_name", "create_datetime", "downloaded_size", "status"};

    private final SQLiteOpenHelper helper;

    public DownloadFileTable(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, file_size INTEGER, e_tag TEXT, last_modified TEXT,"
                + " accept_range_type TEXT, file_dir TEXT, file_name TEXT, create_datetime TEXT,"
                + " downloaded_size INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any change of schema version drops every record, so unfinished tasks are forgotten
        // rather than carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public DownloadTask findByUrl(String url) {
        List<DownloadTask> tasks = query("url = ?", new String[]{url});
        // Returns null when no row matches; url is the primary key, so there is at most one row.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    @Override
    public List<DownloadTask> findAll() {
        return query(null, null);
    }

    @Override
    public void updateProgress(String url, int breakpoint, int end) throws Exception {
        // Updates only downloaded_size and file_size; a URL with no row changes nothing.
        ContentValues values = new ContentValues();
        values.put("downloaded_size", breakpoint);
        values.put("file_size", end);
        helper.getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
    }

    public synchronized void save(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("url", task.getUrl());
        values.put("file_size", task.getFileSize());
        values.put("e_tag", task.getETag());
        values.put("last_modified", task.getLastModified());
        values.put("accept_range_type", task.getAcceptRangeType());
        values.put("file_dir", task.getFileDir());
        values.put("file_name", task.getFileName());
        values.put("create_datetime", task.getCreateDatetime());
        values.put("downloaded_size", task.getDownloadedSize());
        values.put("status", task.getStatus());
        // replace removes any row with the same url and inserts this one, so every column comes
        // from the task.
        helper.getWritableDatabase().replace(TABLE, null, values);
    }

    public synchronized void delete(String url) {
        helper.getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }

    private synchronized List<DownloadTask> query(String selection, String[] args) {
        List<DownloadTask> tasks = new ArrayList<>();
        // A null selection and null args return all rows.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            tasks.add(new DownloadTask(cursor.getString(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getLong(8), cursor.getInt(9)));
        }
        cursor.close();
        return tasks;
    }
}
