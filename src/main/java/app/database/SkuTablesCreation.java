/*
 * Database step for version 1.34: createSkuTables delegates to createNewTables, which creates six
 * empty SKU tables between two log lines and copies no data. The CREATE statements have no IF NOT
 * EXISTS, so the step throws if any of these tables already exists.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.prefs.Logger2;

import javax.annotation.Nonnull;

public final class SkuTablesCreation
{
    private static final String TAG = "DatabaseUpgrade_1_34";

    private static void createNewTables(@Nonnull final SQLiteDatabase db)
    {
        Logger2.info(TAG, "[createNewTables] start");

        // brand new tables created
        db.execSQL("CREATE TABLE SkuOnly (" +
                   "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                   "skuId BIGINT DEFAULT -1,skuGuid TEXT NOT NULL,name TEXT,longName TEXT,isDefault INTEGER DEFAULT 0," +
                   "vendor TEXT,startDate BIGINT,endDate BIGINT,featureType TEXT,featureSubtype TEXT," +
                   "lastModified INTEGER DEFAULT -1,info TEXT,customerId BIGINT DEFAULT -1,isDeleted INTEGER DEFAULT 0," +
                   "extraInfo TEXT,hidden TEXT," +
                   "UNIQUE (skuGuid) ON CONFLICT REPLACE);");

        // In SkuItemOnly the (skuGuid, itemGuid) pair has no conflict clause, so a duplicate
        // insert is rejected, and every NOT NULL text column must be supplied.
        db.execSQL("CREATE TABLE SkuItemOnly (" +
                   "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                   "itemGuid TEXT,skuGuid TEXT,isHot INTEGER DEFAULT 0,freeSampleUrl TEXT,shoppingUrl TEXT," +
                   "moreInfoUrl TEXT,itemDescription TEXT,customerInfo TEXT,isDeleted INTEGER DEFAULT 0," +
                   "itemThumbnailPath TEXT NOT NULL,itemThumbnailIndexedPath TEXT NOT NULL," +
                   "itemPaletteThumbnail TEXT NOT NULL,displayColorList TEXT NOT NULL,colorNumber TEXT NOT NULL," +
                   "itemName TEXT NOT NULL,itemLongName TEXT NOT NULL,isIntensitySliderHidden INTEGER DEFAULT 0," +
                   "isRadiusSliderHidden INTEGER DEFAULT 0,isHiddenIntensitySliderHidden INTEGER DEFAULT 0," +
                   "isShineIntensitySliderHidden TEXT,extraData TEXT," +
                   "UNIQUE (skuGuid,itemGuid));");

        // SkuSetList is keyed by the text SkuSetID with no conflict clause, so a repeated id is
        // rejected.
        db.execSQL("CREATE TABLE SkuSetList (" +
                   "SkuSetID TEXT NOT NULL PRIMARY KEY,Type TEXT DEFAULT '',Vendor TEXT DEFAULT ''," +
                   "CustomerId TEXT DEFAULT '',LastModified BIGINT,MakeupVersion TEXT DEFAULT ''," +
                   "Metadata TEXT DEFAULT '',IsDeleted INTEGER DEFAULT 0);");

        // This table has no _id column; a repeated (SkuSetId, SkuGuid, ItemGuid) triple replaces
        // the stored row.
        db.execSQL("CREATE TABLE SkuSetListItem (" +
                   "SkuSetId TEXT NOT NULL,SkuGuid TEXT DEFAULT '',ItemGuid TEXT DEFAULT '',Metadata TEXT DEFAULT ''," +
                   " UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE);");

        // Same layout as SkuSetSupportedPattern from the 1.32 step.
        db.execSQL("CREATE TABLE SkuSetListSupportedPattern (" +
                   "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                   "SkuSetId TEXT NOT NULL,SupportedPatternGuid TEXT DEFAULT '',Metadata TEXT DEFAULT ''," +
                   "UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE);");

        // Same layout as SkuSetWearingStyle from the 1.32 step.
        db.execSQL("CREATE TABLE SkuSetListWearingStyle (" +
                   "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                   "SkuSetId TEXT NOT NULL,WearingStyleGuid TEXT DEFAULT '',Metadata TEXT DEFAULT ''," +
                   "UNIQUE (SkuSetId, WearingStyleGuid) ON CONFLICT REPLACE);");

        Logger2.info(TAG, "[createNewTables] end");
    }

    public static void createSkuTables(@Nonnull final SQLiteDatabase db)
    {
        createNewTables(db);
    }
}
