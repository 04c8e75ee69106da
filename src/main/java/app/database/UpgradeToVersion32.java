/*
 * Step to version 1.32: after the base log line, SkuSetPatternMigration creates SkuSetWearingStyle
 * and rebuilds SkuSetSupportedPattern with generated pattern guids.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion32 extends VersionedUpgradeStep
{
    public UpgradeToVersion32(int major, int minor)
    {
        super(1, 32);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        SkuSetPatternMigration.migrateSkuSetSupportedPattern(db);
    }
}
