/*
 * Runnable that deletes the captured list of looks through NailLookHandler.deleteLooks using the
 * captured SQLiteDatabase, so the deletion can be handed off and run later.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class NailLookRunnable implements Runnable {
    public final List looks;
    public final SQLiteDatabase database;
    public NailLookRunnable(List list, SQLiteDatabase sQLiteDatabase) {
        this.looks = list;
        this.database = sQLiteDatabase;
    }

    public static Runnable create(List list, SQLiteDatabase sQLiteDatabase) {
        return new NailLookRunnable(list, sQLiteDatabase);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The database is held rather than reopened, so it must still be open when run() executes.
        NailLookHandler.deleteLooks(this.looks, this.database);
    }
}
