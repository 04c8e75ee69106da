/*
 * Step to version 1.17: it logs through the base step, then hands the database to
 * PatternPaletteUpgrade.upgradePatternPaletteTable for this step's changes.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion17 extends VersionedUpgradeStep
{
    public UpgradeToVersion17(final int major, final int minor)
    {
        super(1, 17);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);
        PatternPaletteUpgrade.upgradePatternPaletteTable(db);
    }
}
