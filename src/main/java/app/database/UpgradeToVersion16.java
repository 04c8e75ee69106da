/*
 * Step to version 1.16: after the base log line, it adds a text column extra to
 * PatternPaletteInfo, and existing rows get an empty string there.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion16 extends VersionedUpgradeStep
{
    public UpgradeToVersion16(final int major, final int minor)
    {
        super(1, 16);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);

        // add new column for extra information
        db.execSQL("ALTER TABLE " + "PatternPaletteInfo"
                + " ADD " + "extra" + " TEXT DEFAULT ''");
    }
}
