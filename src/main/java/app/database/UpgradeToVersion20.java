/*
 * Upgrade step for 1.20: after the parent step it creates three SKU-set tables. These are a keyed
 * set table, an item table and a supported-pattern table, the last two unique per set and entry.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class UpgradeToVersion20 extends VersionedUpgradeStep
{
  public UpgradeToVersion20(int minor, int patch)
  {
    super(1, 20);
  }

  @Override
  public final void upgrade(SQLiteDatabase db)
  {
    super.upgrade(db);
    // Each SkuSetID appears once, and rows missing other fields get empty-string defaults.
    db.execSQL("CREATE TABLE SkuSet (" +
        "SkuSetID TEXT NOT NULL PRIMARY KEY," +
        "Type TEXT DEFAULT ''," +
        "Vendor TEXT DEFAULT ''," +
        "CustomerId TEXT DEFAULT ''," +
        "LastModified BIGINT," +
        "MakeupVersion TEXT DEFAULT ''," +
        "Metadata TEXT DEFAULT ''," +
        "IsDeleted INTEGER DEFAULT 0" +
        ");");
    // A repeated (SkuSetId, SkuGuid, ItemGuid) replaces the existing row instead of failing.
    db.execSQL("CREATE TABLE SkuSetItem (" +
        "SkuSetId TEXT NOT NULL," +
        "SkuGuid TEXT DEFAULT ''," +
        "ItemGuid TEXT DEFAULT ''," +
        "Metadata TEXT DEFAULT ''," +
        " UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE" +
        ");");
    // The pattern column is PatternGuid until 1.32 rebuilds the table with SupportedPatternGuid.
    db.execSQL("CREATE TABLE SkuSetSupportedPattern (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
        "SkuSetId TEXT NOT NULL," +
        "PatternGuid TEXT DEFAULT ''," +
        "Metadata TEXT DEFAULT ''," +
        "UNIQUE (SkuSetId, PatternGuid) ON CONFLICT REPLACE" +
        ");");
  }
}
