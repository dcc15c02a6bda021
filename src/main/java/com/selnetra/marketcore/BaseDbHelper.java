/*
 * Collects a subclass's tables once, at construction, and passes each SQLiteOpenHelper create or
 * upgrade callback to every table in the order addTables added them. addTables runs inside this
 * constructor, before any subclass field initializers, so an override must rely only on the list
 * it is given.
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库基类：子类在 addTables 里列出它的表，建库和升级时逐表执行
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

    private final List<DbTable> tables = new ArrayList<>();

    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        addTables(tables);
    }

    protected abstract void addTables(List<DbTable> tables);

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DbTable table : tables) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DbTable table : tables) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
