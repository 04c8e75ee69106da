/*
 * Defers ContentPreloader.insertTemplateRecord for one database and table name as a Runnable, so
 * the insert runs on whatever thread or executor later calls run.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

public final class ContentPreloadTask implements Runnable {
    public final SQLiteDatabase database;
    public final String tableName;

    public ContentPreloadTask(SQLiteDatabase database, String tableName) {
        this.database = database;
        this.tableName = tableName;
    }

    public static Runnable create(SQLiteDatabase database, String tableName) {
        return new ContentPreloadTask(database, tableName);
    }

    @Override
    public void run() {
        ContentPreloader.insertTemplateRecord(database, tableName);
    }
}
