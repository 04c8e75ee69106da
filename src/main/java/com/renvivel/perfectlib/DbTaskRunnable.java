package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps the save of the fetch state into the given database so it can be queued as a task.
 */
public final class DbTaskRunnable implements Runnable {
    public final SQLiteDatabase database;
    public final SkuFetch.FetchCallbacks.FetchState fetchState;

    public DbTaskRunnable(SQLiteDatabase database, SkuFetch.FetchCallbacks.FetchState fetchState) {
        this.database = database;
        this.fetchState = fetchState;
    }

    public static Runnable create(SQLiteDatabase database, SkuFetch.FetchCallbacks.FetchState fetchState) {
        return new DbTaskRunnable(database, fetchState);
    }

    @Override
    public final void run() {
        SkuCacheStrategyHelper.saveSkuSetContent(this.database, this.fetchState);
    }
}
