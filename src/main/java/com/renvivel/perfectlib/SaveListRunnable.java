/*
 * Runnable that hands a captured list and SQLiteDatabase to ProductMaskHelper.runInTransaction, so
 * that work happens on whichever thread executes the Runnable rather than where it was created.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class SaveListRunnable implements Runnable {

    public final List list;

    public final SQLiteDatabase database;

    public SaveListRunnable(List list, SQLiteDatabase database) {
        this.list = list;
        this.database = database;
    }

    public static Runnable create(List list, SQLiteDatabase sQLiteDatabase) {
        return new SaveListRunnable(list, sQLiteDatabase);
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProductMaskHelper.runInTransaction(this.list, this.database);
    }
}
