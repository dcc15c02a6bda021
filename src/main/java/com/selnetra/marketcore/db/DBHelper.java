/*
 * Opens pkg_info.db at schema version 1 and creates the info table on first use. pkg_name is the
 * primary key, and status and both byte counts start at 0 when a row is inserted without them.
 */
package com.selnetra.marketcore.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * PkgDao 的数据库：表 info，每个包一行
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "pkg_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE info (pkg_name TEXT PRIMARY KEY, download_url TEXT, info_string TEXT,"
                + " status INTEGER DEFAULT 0, download_size INTEGER DEFAULT 0, file_size INTEGER DEFAULT 0)");
    }

    /**
     * Does nothing, so raising the version above 1 keeps the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
