/*
 * Creates the IdUsage table and its KeyId index when absent, then fills it from the
 * IdUsageDatabase singleton: look records become rows typed MAKEUP_LOOK and SKU records rows typed
 * SKU, keeping id, timestamp, folder path and folder size. All work happens in run(), against the
 * database given to the constructor.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.database.velvatra.IdUsageDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao.IdUsageRow;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao.IdUsageType;

public final class IdUsageTableInitializer implements Runnable {
    public final SQLiteDatabase database;

    public IdUsageTableInitializer(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns the initializer typed as Runnable, so callers only see run().
     */
    public static Runnable create(SQLiteDatabase database) {
        return new IdUsageTableInitializer(database);
    }

    @Override
    public final void run() {
        SQLiteDatabase db = this.database;
        // IF NOT EXISTS lets run() execute again on a database that already has this table or
        // index without an SQL error.
        db.execSQL("CREATE TABLE IF NOT EXISTS IdUsage(KeyId TEXT PRIMARY KEY NOT NULL DEFAULT '',ValueTimestamp INTEGER DEFAULT 0,ValueType TEXT NOT NULL DEFAULT '',ValueFolderPath TEXT NOT NULL DEFAULT '',ValueFolderSizeInByte INTEGER DEFAULT 0);");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_id_usage' ON IdUsage(KeyId)");

        // Copy the existing look and SKU usage records into the new IdUsage table.
        for (IdUsageDatabase.IdUsageRecord idUsageRecord : IdUsageDatabase.getInstance().getIdUsages(IdUsageDatabase.IdType.LOOK)) {
            IdUsageRow row = new IdUsageRow(
                    idUsageRecord.getId(),
                    idUsageRecord.getTimestamp(),
                    IdUsageType.MAKEUP_LOOK,
                    idUsageRecord.getFolderPath(),
                    idUsageRecord.getFolderSizeInByte()
            );
            // Rows are written through the same db handle that created the table.
            IdUsageDao.addOrUpdate(db, row);
        }
        // SKU records are copied after all look records, with the same field mapping.
        for (IdUsageDatabase.IdUsageRecord idUsageRecord : IdUsageDatabase.getInstance().getIdUsages(IdUsageDatabase.IdType.SKU)) {
            IdUsageRow row = new IdUsageRow(
                    idUsageRecord.getId(),
                    idUsageRecord.getTimestamp(),
                    IdUsageType.SKU,
                    idUsageRecord.getFolderPath(),
                    idUsageRecord.getFolderSizeInByte()
            );
            IdUsageDao.addOrUpdate(db, row);
        }
    }
}
