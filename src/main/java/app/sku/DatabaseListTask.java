/*
 * Holds a database and a list so that SkuDbHelper.markItemsAsDeleted(database, list) runs later,
 * on whichever thread executes this Runnable.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class DatabaseListTask implements Runnable {

    public final SQLiteDatabase database;
    public final List list;

    public DatabaseListTask(SQLiteDatabase database, List list) {
        this.database = database;
        this.list = list;
    }

    /**
     * Returns a new task typed as Runnable on each call, so it can be handed straight to an
     * executor.
     */
    public static Runnable create(SQLiteDatabase database, List list) {
        return new DatabaseListTask(database, list);
    }

    @Override
    public final void run() {
        SkuDbHelper.markItemsAsDeleted(database, list);
    }
}
