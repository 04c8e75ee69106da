/*
 * Step to version 1.15: after the base log line, it creates a table keyed by a non-null Guid that
 * holds a type, a JSON string and an integer State defaulting to 0.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion15 extends VersionedUpgradeStep
{
    public UpgradeToVersion15(final int major, final int minor)
    {
        super(1, 15);
    }

    @Override
    public final void upgrade(@Nonnull final SQLiteDatabase db)
    {
        super.upgrade(db);
        db.execSQL(
            "CREATE TABLE " +
                "CacheStrategyForCacheFirstThenUpdate" + " (" +
                "Guid TEXT PRIMARY KEY NOT NULL,Type TEXT NOT NULL,JsonString TEXT NOT NULL,State INTEGER DEFAULT 0" +
            ");"
        );
    }
}
