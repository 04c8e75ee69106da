/*
 * Adapts ProductTableUpdater.updateProductTables to a reactive Consumer. The key, queue, callback
 * and list are fixed at construction, and the SQLiteDatabase arrives later as the consumed item.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Queue;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DatabaseWriter implements Consumer {
    public final String key;
    public final Queue queue;
    public final SessionTypes.SessionConfig callback;
    public final List list;

    public DatabaseWriter(final String key, final Queue queue, final SessionTypes.SessionConfig callback, final List list) {
        this.key = key;
        this.queue = queue;
        this.callback = callback;
        this.list = list;
    }

    public static Consumer create(final String key, final Queue queue, final SessionTypes.SessionConfig callback, final List list) {
        return new DatabaseWriter(key, queue, callback, list);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        // The cast means the source feeding this consumer must emit SQLiteDatabase objects. Any
        // other item type makes accept throw a ClassCastException.
        ProductTableUpdater.updateProductTables(key, queue, callback, list, (SQLiteDatabase)object);
    }
}
