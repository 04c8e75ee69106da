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
        // Creates the IdSystemInfo and ReferenceElementInfo tables, each keyed by its text Id. Size and
        // LastModified come with the 1.21 and 1.33 steps.
        db.execSQL("CREATE TABLE IdSystemInfo (" + "Id TEXT PRIMARY KEY,ReferencedIds TEXT" + ")");
        db.execSQL("CREATE TABLE ReferenceElementInfo (" + "Id TEXT PRIMARY KEY,ReferencedIds TEXT" + ")");
    }
}
