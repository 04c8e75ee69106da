/*
 * Step to version 1.31: the base class logs the packed version, then TutorialInfoUpgrade.upgrade
 * applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion31 extends VersionedUpgradeStep
{
    public UpgradeToVersion31(int major, int minor)
    {
        super(1, 31);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        TutorialInfoUpgrade.upgrade(db);
    }
}
