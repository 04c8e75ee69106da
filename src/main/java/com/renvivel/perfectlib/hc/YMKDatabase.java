/*
 * Gives static access to the shared union database helper. Its accessors return the helper's
 * readable or writable database, and on any failure they log the helper's status and the error,
 * then rethrow through ExceptionWrapper. initDbAndCleanUp opens that database first, then opens
 * the SKU helper's writable database, and purges mark-deleted SKU content only when
 * ModuleConfig.supportProductHandler is set.
 */
package com.renvivel.perfectlib.hc;


import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.perfectlib.internal.ModuleConfig;

import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;


import app.database.DatabaseOpenHelperBase;
import app.sku.SkuDbHelper;

/**
 * Entry points to the SDK's YMK database.
 */
@Keep
@SuppressWarnings("WeakerAccess")
public final class YMKDatabase {
    private YMKDatabase() {
    }

    public static String executeForString(SQLiteDatabase db, String query) {
        return DatabaseOpenHelperBase.getLiveTableName(db, query);
    }

    /**
     * Synchronized on the class, so the read and write accessors never run at the same time.
     */
    public static synchronized SQLiteDatabase getReadableDatabase() {
        try {
            return DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getReadableDatabase();
        } catch (Throwable t) {
            DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.logDatabaseStatus();
            Logger2.error("YMKDatabase", "getReadableDatabase()", t);
            throw ExceptionWrapper.wrap(t);
        }
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        try {
            return DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getWritableDatabase();
        } catch (Throwable t) {
            DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.logDatabaseStatus();
            Logger2.error("YMKDatabase", "getWritableDatabase()", t);
            throw ExceptionWrapper.wrap(t);
        }
    }

    // Initializes the database and, when the product handler is supported, removes content marked as deleted.
    @Keep
    public static void initDbAndCleanUp() {
        // Just to initialize the database.
        getWritableDatabase().getClass();

        // The SKU helper is reached through the union helper, so it is opened only after the union
        // database has been opened on the line above.
        final SQLiteDatabase db = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getSkuDatabaseHelper().getWritableDatabase();
        if (ModuleConfig.supportProductHandler) {
            SkuDbHelper.removeMarkDeletedContent(db);
        }
    }
}
