/*
 * Runnable holding a list of looks and an SQLiteDatabase that, when run, calls
 * LookHandler.deleteLooksFromDatabase with both.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class LookSaveRunnable implements Runnable {
    public final List looks;
    public final SQLiteDatabase database;

    public LookSaveRunnable(List looks, SQLiteDatabase database) {
        this.looks = looks;
        this.database = database;
    }

    public static Runnable create(List looks, SQLiteDatabase database) {
        return new LookSaveRunnable(looks, database);
    }

    @Override
    public final void run() {
        // The database handle is used exactly as passed in; this runnable neither opens nor closes
        // it.
        LookHandler.deleteLooksFromDatabase(this.looks, this.database);
    }
}
