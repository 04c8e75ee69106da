/*
 * Step to version 1.30: the base class logs the packed version, then BackgroundInfoUpgrade.upgrade
 * applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion30 extends VersionedUpgradeStep
{
    public UpgradeToVersion30(int major, int minor)
    {
        super(1, 30);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        BackgroundInfoUpgrade.upgrade(db);
    }
}
