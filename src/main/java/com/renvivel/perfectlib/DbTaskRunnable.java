/*
 * Runnable that saves a SkuSet through SkuCacheStrategyHelper.saveSkuSetContent, using a database
 * handle captured up front, so the write can happen later on another thread.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import android.database.sqlite.SQLiteDatabase;

public final class DbTaskRunnable implements Runnable {
    /**
     * The caller owns this handle; nothing here opens or closes it.
     */
    public final SQLiteDatabase database;
    public final SkuSet fetchState;

    public DbTaskRunnable(SQLiteDatabase database, SkuSet fetchState) {
        this.database = database;
        this.fetchState = fetchState;
    }

    public static Runnable create(SQLiteDatabase database, SkuSet fetchState) {
        return new DbTaskRunnable(database, fetchState);
    }

    @Override
    public final void run() {
        SkuCacheStrategyHelper.saveSkuSetContent(this.database, this.fetchState);
    }
}
