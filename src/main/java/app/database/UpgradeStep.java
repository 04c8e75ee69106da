/*
 * One schema migration step: a packed target version plus the changes it applies to an open
 * database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public interface UpgradeStep
{
    public int getVersion();

    public void upgrade(@Nonnull final SQLiteDatabase db);
}
