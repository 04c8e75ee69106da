package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion13 extends VersionedUpgradeStep
{
    /**
     * The arguments are ignored; the version is always 1.13.
     */
    public UpgradeToVersion13(int major, int minor)
    {
        super(1, 13);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);
        // Creates the IdSystemInfo and ReferenceElementInfo tables, each keyed by its text Id.
        db.execSQL("CREATE TABLE IdSystemInfo (" + "Id TEXT PRIMARY KEY,ReferencedIds TEXT, Size INTEGER DEFAULT 0, LastModified INTEGER" + ")");
        db.execSQL("CREATE TABLE ReferenceElementInfo (" + "Id TEXT PRIMARY KEY,ReferencedIds TEXT" + ")");
    }
}
