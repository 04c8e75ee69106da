/*
 * Step to version 1.29: the base class logs the packed version, then LookTypeUpgrade.upgrade
 * applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion29 extends VersionedUpgradeStep
{
    public UpgradeToVersion29(int major, int minor)
    {
        super(1, 29);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);
        LookTypeUpgrade.upgrade(db);
    }
}
