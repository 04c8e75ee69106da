/*
 * Step to version 1.25: the base class logs the packed version, then
 * SkinCareProductUpgrade.upgrade applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion25 extends VersionedUpgradeStep
{
    public UpgradeToVersion25(int major, int minor)
    {
        super(1, 25);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);
        SkinCareProductUpgrade.upgrade(db);
    }
}
