/*
 * Holds a database so that SkuDbHelper.clearAll runs only when run is called, letting the call be
 * queued as a Runnable.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseSimpleTask implements Runnable {

    public final SQLiteDatabase database;

    public DatabaseSimpleTask(SQLiteDatabase database) {
        this.database = database;
    }

    public static Runnable create(SQLiteDatabase database) {
        return new DatabaseSimpleTask(database);
    }

    @Override
    public final void run() {
        SkuDbHelper.clearAll(database);
    }
}
