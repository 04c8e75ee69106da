/*
 * Step to version 1.27: the base class logs the packed version, then
 * ConditionalInfoUpgrade.upgrade applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion27 extends VersionedUpgradeStep
{
    public UpgradeToVersion27(int major, int minor)
    {
        super(1, 27);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);
        ConditionalInfoUpgrade.upgrade(db);
    }
}
