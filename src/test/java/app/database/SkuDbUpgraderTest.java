/*
 * Runs SkuDbUpgrader.upgrade on an in-memory database shaped like version 1.20. It checks that the
 * JSON cached in SkuCache is split into Sku and SkuItem rows, with item attributes in their own
 * columns, and that NoticeCache is dropped. setUp builds a fresh database before each test and
 * tearDown closes it, so no rows carry over between tests.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuDbUpgraderTest {
    private SQLiteDatabase db;

    /** The tables as they stood at version 1.20, with one cached SKU of two items. */
    @Before
    public void setUp() {
        // A null path gives an in-memory database that is discarded when closed.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE PatternPaletteInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, PatternGUID TEXT)");
        db.execSQL("CREATE TABLE IdSystemInfo (Id TEXT PRIMARY KEY, ReferencedIds TEXT)");
        db.execSQL("CREATE TABLE PaletteInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT)");
        db.execSQL("CREATE TABLE PatternInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT)");
        db.execSQL("CREATE TABLE SkuCache (_id INTEGER PRIMARY KEY AUTOINCREMENT, JsonString TEXT)");
        // NoticeCache holds nothing; it is there only so the test can see that the upgrade removes
        // it.
        db.execSQL("CREATE TABLE NoticeCache (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Both item GUIDs get PaletteInfo rows, so each item of the cached SKU has a matching
        // palette.
        for (String guid : new String[]{"item-1", "item-2"}) {
            ContentValues palette = new ContentValues();
            palette.put("GUID", guid);
            db.insert("PaletteInfo", null, palette);
        }
        ContentValues sku = new ContentValues();
        // item-1 carries every attribute checked below: name, hidden slider, color list and
        // customerInfo. item-2 has only its guid.
        sku.put("JsonString", "{\"skuGUID\":\"sku-1\",\"type\":\"lipstick\",\"skuName\":\"Red\","
                + "\"items\":[{\"itemGUID\":\"item-1\",\"customerInfo\":{\"shop\":\"a\"},\"info\":{\"itemContent\":{"
                + "\"text\":[{\"attr_name\":\"item_name\",\"attr_value\":\"Ruby\"}],"
                + "\"input\":[{\"attr_name\":\"item_intensity_slider\",\"attr_hidden\":\"1\"}],"
                + "\"display_color\":[{\"attr_color_list\":\"FF0000\"}]}}},"
                + "{\"itemGUID\":\"item-2\"}]}");
        db.insert("SkuCache", null, sku);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void cachedSkusMoveIntoSkuAndSkuItemTables() {
        SkuDbUpgrader.upgrade(db);

        assertFalse(app.db.DbUtils.listTables(db).contains("NoticeCache"));
        Cursor sku = db.rawQuery("SELECT name, featureType FROM Sku WHERE skuGuid = ?", new String[]{"sku-1"});
        assertTrue(sku.moveToFirst());
        assertEquals("Red", sku.getString(0));
        assertEquals("lipstick", sku.getString(1));
        sku.close();
        Cursor item = db.rawQuery("SELECT itemName, displayColorList, isIntensitySliderHidden, customerInfo FROM SkuItem"
                + " WHERE itemGuid = ?", new String[]{"item-1"});
        assertTrue(item.moveToFirst());
        assertEquals("Ruby", item.getString(0));
        assertEquals("FF0000", item.getString(1));
        // attr_hidden "1" on the intensity slider becomes the integer 1 in
        // isIntensitySliderHidden.
        assertEquals(1, item.getInt(2));
        // customerInfo is stored as its JSON text, not split into columns.
        assertEquals("{\"shop\":\"a\"}", item.getString(3));
        item.close();
        // an item with no content still gets a row, its text columns empty
        Cursor bare = db.rawQuery("SELECT itemName FROM SkuItem WHERE itemGuid = ?", new String[]{"item-2"});
        assertTrue(bare.moveToFirst());
        assertEquals("", bare.getString(0));
        bare.close();
    }
}
