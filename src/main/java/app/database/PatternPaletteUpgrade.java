/*
 * Moves the pattern-palette table to a schema with a palette colour index. It first adds a
 * Positions column to PatternInfo. It then creates a temporary table whose unique key includes
 * PaletteColorIndex, and copies every old row into it with an empty index. Finally it drops the
 * old table and renames the new one. Any failure after the column is added is logged and rethrown
 * wrapped, and the cursor is always closed.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

public final class PatternPaletteUpgrade
{

  public static void upgradePatternPaletteTable(SQLiteDatabase db)
  {
    // Runs before the try, so a failure here propagates without the log below.
    db.execSQL("ALTER TABLE PatternInfo ADD Positions INTEGER DEFAULT -1");
    String tableNameTemp = "PatternPaletteInfoTemp";
    Cursor cursor = null;
    try
    {
      //create new temp table
      StringBuilder sbSchema = new StringBuilder("CREATE TABLE ")
          .append(tableNameTemp).append(" ")
          .append("(_id INTEGER PRIMARY KEY AUTOINCREMENT,")
          .append("PatternGUID TEXT,")
          .append("PaletteGUID TEXT,")
          .append("PaletteColorIndex TEXT,")
          .append("Source TEXT,")
          .append("Type TEXT,")
          .append("ColorCount Integer,")
          .append("ColorIntensities TEXT,")
          .append("Radius TEXT,")
          .append("HiddenIntensity TEXT,")
          .append("extra TEXT,")
          .append(" UNIQUE (PatternGUID, PaletteGUID, PaletteColorIndex, Source) ON CONFLICT REPLACE")
          .append(");");
      // ON CONFLICT REPLACE means copied rows with the same key collapse to the last one inserted.
      db.execSQL(sbSchema.toString());

      //migrate data from old to new schema
      cursor = db.query(
          "PatternPaletteInfo",
          PatternPaletteColumns.getColumns(), null, null, null, null, null, null);
      // The do-while reads the current row before moving on, so it relies on the cursor already
      // being on a row when this check passes.
      if (DbUtils.isCursorValid(cursor))
      {
        int colPatternGUID = cursor.getColumnIndex("PatternGUID");
        int colPaletteGUID = cursor.getColumnIndex("PaletteGUID");
        int colSource = cursor.getColumnIndex("Source");
        int colType = cursor.getColumnIndex("Type");
        int colColorCount = cursor.getColumnIndex("ColorCount");
        int colColorIntensities = cursor.getColumnIndex("ColorIntensities");
        int colRadius = cursor.getColumnIndex("Radius");
        int colHiddenIntensity = cursor.getColumnIndex("HiddenIntensity");
        int colExtra = cursor.getColumnIndex("extra");

        do
        {
          ContentValues values = new ContentValues();
          values.put("PatternGUID", cursor.getString(colPatternGUID));
          values.put("PaletteGUID", cursor.getString(colPaletteGUID));
          // Old rows have no colour index, so each gets an empty one in the new key.
          values.put("PaletteColorIndex", "");
          values.put("Source", cursor.getString(colSource));
          values.put("Type", cursor.getString(colType));
          // A null or non-numeric ColorCount throws here and aborts the whole migration through
          // the catch.
          values.put("ColorCount", Integer.parseInt(cursor.getString(colColorCount)));
          values.put("ColorIntensities", cursor.getString(colColorIntensities));
          values.put("Radius", cursor.getString(colRadius));
          values.put("HiddenIntensity", cursor.getString(colHiddenIntensity));
          values.put("extra", cursor.getString(colExtra));

          // Type is read by the query and copied along with the other columns.
          db.insert(tableNameTemp, null, values);
        }
        while (cursor.moveToNext());
      }

      //drop old table and rename new table
      db.execSQL("DROP TABLE IF EXISTS PatternPaletteInfo");
      // The rename runs only after the old table is gone, so the name is free.
      db.execSQL("ALTER TABLE " + tableNameTemp + " RENAME TO PatternPaletteInfo");
    }
    catch (Throwable throwable)
    {
      Logger2.e("DatabaseUpgrade_1_17", "upgradePatternPaletteTable1_16to1_17() failed! Exception: " + throwable.getMessage(), throwable);
      throw ExceptionWrapper.wrap(throwable);
    }
    finally
    {
      IoUtils.closeQuietly(cursor);
    }

  }

  public static final class PatternPaletteColumns
  {
    public static String[] getColumns()
    {
      // Lists only columns of the old table. It has no _id or PaletteColorIndex.
      return new String[]{
          "PatternGUID",
          "PaletteGUID",
          "Source",
          "Type",
          "ColorCount",
          "ColorIntensities",
          "Radius",
          "HiddenIntensity",
          "extra"
      };
    }
  }
}
