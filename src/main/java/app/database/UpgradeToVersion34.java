/*
 * Step to version 1.34: after the base log line, SkuTablesCreation creates six SKU tables; the
 * step throws if any of them already exists.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion34 extends VersionedUpgradeStep
{
    public UpgradeToVersion34(final int major, final int minor)
    {
        super(1, 34);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        SkuTablesCreation.createSkuTables(db);
    }
}
