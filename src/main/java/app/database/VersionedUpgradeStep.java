/*
 * Base upgrade step that holds a version packed from major and minor by
 * DatabaseOpenHelperBase.packVersion. Its upgrade only logs that version, and each subclass here
 * calls it first and then runs its own SQL.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.prefs.Logger2;

import javax.annotation.Nonnull;

public class VersionedUpgradeStep implements UpgradeStep
{
    public final int version;

    @Override
    public final int getVersion()
    {
        return this.version;
    }

    @Override
    public void upgrade(@Nonnull final SQLiteDatabase db)
    {
        Logger2.info("DatabaseUpgradeHelper", "upgrade db to version: " + this.getVersion());
    }

    public VersionedUpgradeStep(final int major, final int minor)
    {
        this.version = DatabaseOpenHelperBase.packVersion(major, minor);
    }
}
