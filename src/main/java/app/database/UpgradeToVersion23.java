/*
 * Step to version 1.23: the base class logs the packed version, then GenericTagUpgrade.upgrade
 * applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion23 extends VersionedUpgradeStep
{
    public UpgradeToVersion23(int major, int minor)
    {
        super(1, 23);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        GenericTagUpgrade.upgrade(db);
    }
}
