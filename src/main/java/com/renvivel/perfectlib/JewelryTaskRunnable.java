/*
 * Runnable that passes a captured list and database handle to
 * JewelryLookHandler.deleteLooksFromDb, so the deletion runs on whichever thread executes it; the
 * handle is neither opened nor closed here.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class JewelryTaskRunnable implements Runnable {
    public final List list;
    public final SQLiteDatabase database;

    public JewelryTaskRunnable(List list, SQLiteDatabase database) {
        this.list = list;
        this.database = database;
    }

    public static Runnable create(List list, SQLiteDatabase database) {
        return new JewelryTaskRunnable(list, database);
    }

    @Override
    public final void run() {
        JewelryLookHandler.deleteLooksFromDb(this.list, this.database);
    }
}
