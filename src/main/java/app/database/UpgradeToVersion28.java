/*
 * Step to version 1.28: the base class logs the packed version, then
 * SkuItemExtraDataUpgrade.upgrade applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion28 extends VersionedUpgradeStep
{
    public UpgradeToVersion28(int major, int minor) {
        super(1, 28);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db) {
        super.upgrade(db);
        SkuItemExtraDataUpgrade.upgrade(db);
    }
}
