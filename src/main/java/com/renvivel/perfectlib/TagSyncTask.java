/*
 * Runnable that captures a tag collection, a SQLite database, a sync type and four change lists.
 * When run, it hands them all to TagHandler.insertTagsToDbTransaction, so the database work runs
 * wherever the Runnable is executed.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.List;

public final class TagSyncTask implements Runnable {
    /**
     * All collections are stored by reference, so changes made between construction and run are
     * seen by the transaction.
     */
    public final Collection tags;
    public final SQLiteDatabase database;
    public final TagHandler.SyncType listener;
    public final List inserts;
    public final Iterable deletes;
    public final List updates;
    public final List removals;

    public TagSyncTask(Collection tags, SQLiteDatabase database, TagHandler.SyncType listener, List inserts, Iterable deletes, List updates, List removals) {
        this.tags = tags;
        this.database = database;
        this.listener = listener;
        this.inserts = inserts;
        this.deletes = deletes;
        this.updates = updates;
        this.removals = removals;
    }

    public static Runnable create(Collection tags, SQLiteDatabase database, TagHandler.SyncType listener, List inserts, Iterable deletes, List updates, List removals) {
        return new TagSyncTask(tags, database, listener, inserts, deletes, updates, removals);
    }

    @Override
    public final void run() {
        // Arguments pass in constructor order, and because the lists share raw types, swapping two
        // of them would still compile.
        TagHandler.insertTagsToDbTransaction(tags, database, listener, inserts, deletes, updates, removals);
    }
}
