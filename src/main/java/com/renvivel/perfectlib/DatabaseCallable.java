/*
 * Defers ApplyEffectUtility.filterChangedSkus over the captured items and database until call()
 * runs, so the work happens on whatever thread executes the Callable.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {
    public final Iterable items;
    public final SQLiteDatabase database;

    public DatabaseCallable(Iterable iterable, SQLiteDatabase sQLiteDatabase) {
        this.items = iterable;
        this.database = sQLiteDatabase;
    }

    public static Callable create(Iterable iterable, SQLiteDatabase sQLiteDatabase) {
        return new DatabaseCallable(iterable, sQLiteDatabase);
    }

    @Override
    public final Object call() throws Exception {
        // The Iterable and database are passed through unchanged, and any exception from the
        // filter propagates out of call().
        return ApplyEffectUtility.filterChangedSkus(this.items, this.database);
    }
}
