/*
 * Step to version 1.33: after the base log line, IdSystemLastModifiedMigration adds an integer
 * LastModified column to IdSystemInfo, which is NULL for existing rows.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion33 extends VersionedUpgradeStep
{
    public UpgradeToVersion33(int major, int minor) {
        super(1, 33);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        IdSystemLastModifiedMigration.addLastModifiedColumn(db);
    }
}
