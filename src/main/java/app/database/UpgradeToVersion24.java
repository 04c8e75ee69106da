/*
 * Step to version 1.24: after the base log line, it adds lastModified to ProductMaskDetail and
 * type to DownloadImage through DbUtils.addColumnIfMissing, then indexes DownloadImage.type. The
 * index statement has to come after the column additions, since it refers to the type column.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.db.DbUtils;

import javax.annotation.Nonnull;

public final class UpgradeToVersion24 extends VersionedUpgradeStep
{
    public UpgradeToVersion24(int major, int minor)
    {
        super(1, 24);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        DbUtils.addColumnIfMissing(db, "ProductMaskDetail", "lastModified", "INTEGER");
        DbUtils.addColumnIfMissing(db, "DownloadImage", "type", "TEXT");

        // Index on the image type column
        db.execSQL(DatabaseSchema.createIndexSql("index_downloaded_image_type",
                "DownloadImage", "type"));
    }
}
