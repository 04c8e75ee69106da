/*
 * Runnable holding a collection and an SQLiteDatabase that, when run, calls
 * TagHandler.clearTagTablesAndCollectImages with both.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;

public final class TagRemoveRunnable implements Runnable {
    public final Collection items;
    public final SQLiteDatabase database;

    public TagRemoveRunnable(Collection items, SQLiteDatabase database) {
        this.items = items;
        this.database = database;
    }

    public static Runnable create(Collection items, SQLiteDatabase database) {
        return new TagRemoveRunnable(items, database);
    }

    @Override
    public final void run() {
        // run returns void, so any result this call produces is not passed back to whoever runs
        // the runnable.
        TagHandler.clearTagTablesAndCollectImages(this.items, this.database);
    }
}
