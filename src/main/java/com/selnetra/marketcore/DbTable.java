/*
 * Implementations create their own table in a new database and migrate it between the given
 * versions.
 */
package com.selnetra.marketcore;

import android.database.sqlite.SQLiteDatabase;

/**
 * 一张表的建表与升级，由 BaseDbHelper 在建库和升级时调用
 */
public interface DbTable {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
