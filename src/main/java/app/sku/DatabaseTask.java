/*
 * Holds a database so that SkuDbHelper.removeDeletedItems can be queued as a Runnable and run when
 * an executor invokes it.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTask implements Runnable {

    public final SQLiteDatabase database;

    public DatabaseTask(SQLiteDatabase database) {
        this.database = database;
    }

    public static Runnable create(SQLiteDatabase database) {
        return new DatabaseTask(database);
    }

    @Override
    public final void run() {
        SkuDbHelper.removeDeletedItems(database);
    }
}
