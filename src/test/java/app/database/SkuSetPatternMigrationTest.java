/*
 * Runs SkuSetPatternMigration.migrateSkuSetSupportedPattern on an in-memory SkuSetSupportedPattern
 * table. It checks that each set's rows get SupportedPatternGuid values numbered within the set,
 * and that the old PatternGuid moves into the Metadata JSON as pattern_guid. Field names are
 * rewritten in snake case and string numbers become numbers. Each test builds and closes its own
 * database.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuSetPatternMigrationTest {

    @Test
    public void eachSetGetsNumberedPatternGuidsAndKeepsTheOldGuidInItsMetadata() throws Exception {
        // An in-memory database that is discarded on close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The old table layout. Metadata defaults to '' when no value is given, which the second
        // test relies on.
        db.execSQL("CREATE TABLE SkuSetSupportedPattern (_id INTEGER PRIMARY KEY AUTOINCREMENT, SkuSetId TEXT NOT NULL,"
                + " PatternGuid TEXT DEFAULT '', Metadata TEXT DEFAULT '')");
        // old metadata as Gson wrote it from PatternDetail (field names, snake case inside references)
        String[][] rows = {
                {"abc", "old-1", "{\"thumbnail\":\"t.png\",\"ombreRange\":\"0.5\",\"ombreLineOffset\":\"x\","
                        + "\"colorReferences\":[{\"palette_guid\":\"p1\",\"palette_color_index\":\"2\"}]}"},
                {"abc", "old-2", "{}"}};
        // Both rows belong to set "abc", so they are expected to come out as abc_sp_01 for old-1
        // and abc_sp_02 for old-2.
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("SkuSetId", row[0]);
            values.put("PatternGuid", row[1]);
            values.put("Metadata", row[2]);
            db.insert("SkuSetSupportedPattern", null, values);
        }

        SkuSetPatternMigration.migrateSkuSetSupportedPattern(db);

        // The ORDER BY makes the checks independent of the row order the migration leaves.
        Cursor c = db.rawQuery("SELECT SupportedPatternGuid, Metadata FROM SkuSetSupportedPattern ORDER BY SupportedPatternGuid", null);
        assertTrue(c.moveToFirst());
        assertEquals("abc_sp_01", c.getString(0));
        JSONObject first = new JSONObject(c.getString(1));
        assertEquals("old-1", first.getString("pattern_guid"));
        // The string "0.5" comes back as the number 0.5, and a delta of 0.0 demands an exact
        // match.
        assertEquals(0.5, first.getDouble("ombre_range"), 0.0);
        // a value that is not a number is left out
        assertTrue(first.isNull("ombre_line_offset"));
        JSONObject reference = first.getJSONArray("color_references").getJSONObject(0);
        assertEquals("p1", reference.getString("palette_guid"));
        // The index string "2" becomes the integer 2 inside the rewritten reference.
        assertEquals(2, reference.getInt("palette_color_index"));
        assertTrue(c.moveToNext());
        assertEquals("abc_sp_02", c.getString(0));
        assertEquals("old-2", new JSONObject(c.getString(1)).getString("pattern_guid"));
        c.close();
        // The migration also creates the SkuSetWearingStyle table.
        assertTrue(app.db.DbUtils.listTables(db).contains("SkuSetWearingStyle"));
        db.close();
    }

    @Test
    public void aRowWithTheDefaultEmptyMetadataIsMigratedToo() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE SkuSetSupportedPattern (_id INTEGER PRIMARY KEY AUTOINCREMENT, SkuSetId TEXT NOT NULL,"
                + " PatternGuid TEXT DEFAULT '', Metadata TEXT DEFAULT '')");
        // No Metadata is given, so the row holds the column default '' instead of a JSON object.
        db.execSQL("INSERT INTO SkuSetSupportedPattern (SkuSetId, PatternGuid) VALUES ('abc', 'old-1')");

        SkuSetPatternMigration.migrateSkuSetSupportedPattern(db);

        Cursor c = db.rawQuery("SELECT SupportedPatternGuid, Metadata FROM SkuSetSupportedPattern", null);
        assertTrue(c.moveToFirst());
        assertEquals("abc_sp_01", c.getString(0));
        // Even from empty metadata, the migration writes a JSON object holding the old guid.
        assertEquals("old-1", new JSONObject(c.getString(1)).getString("pattern_guid"));
        c.close();
        db.close();
    }
}
