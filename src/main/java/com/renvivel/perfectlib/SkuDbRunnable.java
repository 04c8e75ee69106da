/*
 * Runnable that holds a list and a database and calls SkuHandler.saveSkuList with them only when
 * run, so the save happens on whatever thread or executor runs it.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class SkuDbRunnable implements Runnable
{
    public final List skuList;
    public final SQLiteDatabase database;
    
    public SkuDbRunnable(final List skuList, final SQLiteDatabase database) {
        this.skuList = skuList;
        this.database = database;
    }
    
    public static Runnable create(final List list, final SQLiteDatabase sqLiteDatabase) {
        return new SkuDbRunnable(list, sqLiteDatabase);
    }
    
    @Override
    public final void run() {
        // Each run repeats the save with the same captured list and database.
        SkuHandler.saveSkuList(this.skuList, this.database);
    }
}
