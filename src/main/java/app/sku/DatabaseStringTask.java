/*
 * Holds a database and a SKU GUID so that SkuDbHelper.deleteItemsBySkuGuid(database, guid) runs
 * when an executor calls run. The GUID is passed through unchecked, including null.
 */
package app.sku;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseStringTask implements Runnable {

    public final SQLiteDatabase database;
    public final String guid;

    public DatabaseStringTask(SQLiteDatabase database, String guid) {
        this.database = database;
        this.guid = guid;
    }

    public static Runnable create(SQLiteDatabase database, String guid) {
        return new DatabaseStringTask(database, guid);
    }

    @Override
    public final void run() {
        SkuDbHelper.deleteItemsBySkuGuid(database, guid);
    }
}
