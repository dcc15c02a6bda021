/*
 * Keeps package download records in the SQLite table "info" and matches them against the tasks
 * that DownloadStatusUtil reports. saveDownloadUrl and saveGameInfo write rows with replace.
 * updateDownloadProgress and markAllPaused copy task sizes and status into the row whose
 * download_url matches. The two list methods read rows back and pair each with a live task by URL.
 * Each method that opens a database closes it before a normal return, so no connection is held
 * between calls.
 */
package com.selnetra.marketcore.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.utils.DownloadStatusUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

public class PkgDao {
    /**
     * Created lazily with double-checked locking; volatile so a thread that sees it non-null also
     * sees it fully built. The constructor is public, so new PkgDao(context) bypasses this shared
     * instance.
     */
    private static volatile PkgDao instance;
    private DBHelper dbHelper;

    public PkgDao(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Only the first call's context builds the instance; later calls ignore their argument.
     */
    public static PkgDao getInstance(Context context) {
        if (instance == null) {
            synchronized (PkgDao.class) {
                if (instance == null) {
                    instance = new PkgDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns download_url from the first row whose pkg_name matches, or null when no row matches.
     */
    public String getDownloadUrl(String pkg) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor = database.query("info", new String[]{"download_url"}, "pkg_name= ?", new String[]{pkg}, null, null, null, null);
        String url = null;
        if (cursor.moveToNext()) {
            url = cursor.getString(cursor.getColumnIndex("download_url"));
        }
        cursor.close();
        database.close();
        return url;
    }

    /**
     * Sets only pkg_name and download_url. If replace meets a conflicting row, SQLite deletes that
     * row first, so its other columns such as info_string and status are not kept.
     */
    public void saveDownloadUrl(String pkg, String url) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pkg_name", pkg);
        values.put("download_url", url);
        database.replace("info", null, values);
        database.close();
    }

    /**
     * A null info returns before any database is opened. The dumpJson text stored in info_string
     * is what the list methods parse back with GameInfo.dumpInfo.
     */
    public void saveGameInfo(GameInfo info) {
        if (null == info)
            return;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pkg_name", info.getPkg());
        values.put("download_url", info.getUrl());
        values.put("info_string", info.dumpJson());
        database.replace("info", null, values);
        database.close();
    }

    /**
     * Rows are matched by download_url, not pkg_name. A null task returns without opening the
     * database.
     */
    public void updateDownloadProgress(DownloadTask task) {
        if (null == task) {
            return;
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("download_size", task.getDownloadSize());
        values.put("file_size", task.getFileSize());
        values.put("status", task.getStatus());
        values.put("download_size", task.getDownloadSize());
        values.put("file_size", task.getFileSize());
        int i = database.update("info", values, "download_url =?", new String[]{task.getUrl()});
        // no stored row for this task: drop it from the downloader
        if (i == 0) {
            FileDownloader.delete(task.getUrl(), true, null);
        }
        database.close();
    }

    /**
     * Pairs every row whose status is not 5 with each task that has the same URL, and takes the
     * sizes from the task. A row is left out if no task matches or if info_string does not parse,
     * and a null task list gives an empty result. Example: rows A (status 3) and B (status 5),
     * tasks A and C, gives one entry, A.
     */
    public List<DownLoadInfo> getUnfinishedDownloads() {
        List<DownloadTask> list = DownloadStatusUtil.getDownloadList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        List<DownLoadInfo> infos = new ArrayList<>();
        if (list != null) {
            // status 5 marks a finished download
            Cursor cursor = database.query("info", new String[]{"*"}, "status <> ?", new String[]{String.valueOf(5)}, null, null, null);
            List<String> removeUrl = new ArrayList<>();
            while (cursor.moveToNext()) {
                for (DownloadTask task : list) {
                    String url = cursor.getString(cursor.getColumnIndex("download_url"));
                    if (task.getUrl().equals(url)) {
                        DownLoadInfo info = new DownLoadInfo();
                        String jsonInfo = cursor.getString(cursor.getColumnIndex("info_string"));
                        GameInfo gameInfo = GameInfo.dumpInfo(jsonInfo);
                        if (null == gameInfo) {
                            continue;
                        }
                        info.setDownloadSize(task.getDownloadSize());
                        info.setFileSize(task.getFileSize());
                        info.WidthDownLoadInfo(gameInfo.getGameName(), gameInfo.getUrl(), gameInfo, cursor.getInt(cursor.getColumnIndex("status")));
                        infos.add(info);
                    }
                }
            }
            cursor.close();

            for (int i = 0; i < removeUrl.size(); i++) {
                FileDownloader.delete(removeUrl.get(i), true, null);
            }
        }
        database.close();
        return infos;

    }
    
    /**
     * Sets status 6 and the current sizes on the row of each task whose status is not 5. The
     * database is opened before the null check, so the early return closes it too.
     */
    public void markAllPaused() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
       List<DownloadTask> tasks =  DownloadStatusUtil.getDownloadList();
        if (tasks == null) {
            database.close();
            return;
        }
        for (DownloadTask task : tasks) {
            if(task.getStatus() == 5){
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("status" , 6);
            values.put("download_size" , task.getDownloadSize());
            values.put("file_size" , task.getFileSize());
            database.update("info" ,values,"download_url = ?" ,new String[]{task.getUrl()} );
            
        }
        database.close();
    }
    /**
     * Uses the same pairing as getUnfinishedDownloads, but for status-5 rows, and it does not set
     * sizes from the task.
     */
    public List<DownLoadInfo> getCompletedDownloads() {
        List<DownloadTask> list = DownloadStatusUtil.getDownloadList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        List<DownLoadInfo> infos = new ArrayList<>();
        if (list != null) {
            Cursor cursor = database.query("info", new String[]{"*"}, "status = ?", new String[]{String.valueOf(5)}, null, null, null);
            List<String> removeUrl = new ArrayList<>();
            while (cursor.moveToNext()) {
                for (DownloadTask task : list) {
                    String url = cursor.getString(cursor.getColumnIndex("download_url"));
                    if (task.getUrl().equals(url)) {
                        DownLoadInfo info = new DownLoadInfo();
                        String jsonInfo = cursor.getString(cursor.getColumnIndex("info_string"));
                        GameInfo gameInfo = GameInfo.dumpInfo(jsonInfo);
                        if (null == gameInfo) {
                            continue;
                        }
                        info.WidthDownLoadInfo(gameInfo.getGameName(), gameInfo.getUrl(), gameInfo, cursor.getInt(cursor.getColumnIndex("status")));
                        infos.add(info);
                    }
                }
            }
            cursor.close();

            for (int i = 0; i < removeUrl.size(); i++) {
                FileDownloader.delete(removeUrl.get(i), true, null);
            }
        }
        database.close();
        return infos;
        
    }
}
