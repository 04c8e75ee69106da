package com.renvivel.perfectlib.persistence.template;

import android.database.sqlite.SQLiteDatabase;

/**
 * Defers TemplateFactory.save of one builder into the given database until run is called, so the
 * call can be handed to an executor or transaction.
 */
public final class DatabaseRunnable implements Runnable {

    public final SQLiteDatabase database;
    public final TemplateFactory.TemplateDataBuilder entry;

    public DatabaseRunnable(SQLiteDatabase database, TemplateFactory.TemplateDataBuilder entry) {
        this.database = database;
        this.entry = entry;
    }

    public static Runnable of(SQLiteDatabase database, TemplateFactory.TemplateDataBuilder entry) {
        return new DatabaseRunnable(database, entry);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void run() {
        TemplateFactory.save(database, entry);
    }
}
