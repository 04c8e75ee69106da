/*
 * Step to version 1.26: the base class logs the packed version, then
 * SkinCare3ProductUpgrade.upgrade applies this step's changes to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion26 extends VersionedUpgradeStep
{
    public UpgradeToVersion26(int major, int minor)
    {
        super(1, 26);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);
        SkinCare3ProductUpgrade.upgrade(db);
    }
}
