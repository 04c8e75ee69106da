package app.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

public final class UpgradeToVersion14 extends VersionedUpgradeStep
{
    /**
     * The arguments are ignored; the version is always 1.14.
     */
    public UpgradeToVersion14(int major, int minor)
    {
        super(1, 14);
    }

    @Override
    public final void upgrade(@Nonnull SQLiteDatabase db)
    {
        super.upgrade(db);

        // add new column for position x of brow editor
        db.execSQL("ALTER TABLE MaskInfo ADD BrowPositionX INTEGER DEFAULT 999");
        // add new column for position y of brow editor
        db.execSQL("ALTER TABLE MaskInfo ADD BrowPositionY INTEGER DEFAULT 999");
        // add new column for thickness of brow editor
        db.execSQL("ALTER TABLE MaskInfo ADD BrowThickness INTEGER DEFAULT 999");
        // add new column for curvature of brow editor
        db.execSQL("ALTER TABLE MaskInfo ADD BrowCurvature INTEGER DEFAULT 999");
        // add new column for definition of brow editor
        db.execSQL("ALTER TABLE MaskInfo ADD BrowDefinition INTEGER DEFAULT 999");
    }
}
