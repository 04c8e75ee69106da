/*
 * Step to version 1.22: the base class logs the packed version, then
 * HairCareProductUpgrade.upgrade applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion22 extends VersionedUpgradeStep
{
    public UpgradeToVersion22(int major, int minor)
    {
        super(1, 22);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        HairCareProductUpgrade.upgrade(db);
    }
}
