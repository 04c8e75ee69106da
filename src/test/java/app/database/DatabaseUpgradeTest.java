/*
 * Writes a live database file at schema version 1.12 by hand, then opens it through the SDK's
 * helpers so every upgrade step up to databaseVersion runs on it. The tests check the rows those
 * steps move or rewrite. setUp sets process-wide state (AppContext and SdkApplication.sInstance)
 * before any helper is built. Opening runs on a worker executor, off the main thread. The second
 * test also swaps fresh helpers into the UnionDatabaseHelper singleton and closes it at the end,
 * since that singleton outlives the test.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.common.AppContext;
import app.sdkconfig.SdkApplication;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.velvatra.IdUsageDatabase;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {
    /**
     * The Robolectric application; getDatabasePath resolves files under its private data
     * directory.
     */
    private Context context;

    /**
     * Runs before each test. sInstance is assigned directly, from the constructor alone, so SDK
     * code has an application object.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context, Collections.<String>emptyList());
        SdkApplication.sInstance = new SdkApplication(context);
    }

    /** Writes the live database as version 1.12 left it: the tables the later steps alter or read. */
    private void createVersion12Database() {
        // The same file name the live helper opens, so the helper treats this file as an existing
        // database to upgrade.
        File file = context.getDatabasePath("youcammakeup-live.sqlite");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Only the tables and columns the later upgrade steps alter or read are created.
        db.execSQL("CREATE TABLE MaskInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT)");
        db.execSQL("CREATE TABLE PatternInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT)");
        db.execSQL("CREATE TABLE PaletteInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT)");
        db.execSQL("CREATE TABLE LookInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT)");
        db.execSQL("CREATE TABLE PatternPaletteInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, PatternGUID TEXT,"
                + " PaletteGUID TEXT, Source TEXT, Type TEXT, ColorCount TEXT, ColorIntensities TEXT, Radius TEXT,"
                + " HiddenIntensity TEXT)");
        db.execSQL("CREATE TABLE SkuCache (_id INTEGER PRIMARY KEY AUTOINCREMENT, JsonString TEXT)");
        // One palette row and one link row that points at item-1. The link's ColorCount "2" is
        // stored as text so the check below can see it survive the later table rebuild.
        ContentValues palette = new ContentValues();
        palette.put("GUID", "item-1");
        db.insert("PaletteInfo", null, palette);
        ContentValues link = new ContentValues();
        link.put("PatternGUID", "pattern-1");
        link.put("PaletteGUID", "item-1");
        link.put("Source", "sku");
        link.put("ColorCount", "2");
        db.insert("PatternPaletteInfo", null, link);
        ContentValues sku = new ContentValues();
        // One cached SKU whose single item carries the name and thumbnail attributes that should
        // end up in SkuItem's itemName and itemThumbnailPath.
        sku.put("JsonString", "{\"skuGUID\":\"sku-1\",\"type\":\"lipstick\",\"skuName\":\"Red\",\"vendor\":\"V\","
                + "\"items\":[{\"itemGUID\":\"item-1\",\"info\":{\"itemContent\":{"
                + "\"text\":[{\"attr_name\":\"item_name\",\"attr_value\":\"Ruby\"}],"
                + "\"image\":[{\"attr_name\":\"item_thumbnail\",\"attr_path\":\"thumb.png\"}]}}}]}");
        db.insert("SkuCache", null, sku);
        // The stored SQLite version is the packed (1, 12) value. Because it is lower than
        // databaseVersion, opening through the helper runs the upgrade.
        db.setVersion(DatabaseOpenHelperBase.packVersion(1, 12));
        // Closed so the helper opens its own connection to the finished file.
        db.close();
    }

    @Test
    public void upgradeFromVersion12MovesCachedSkusIntoSkuTables() throws Exception {
        createVersion12Database();

        // the SDK keeps database work off the main thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // getWritableDatabase runs the upgrade. get() waits for it and rethrows any failure as an
        // ExecutionException, which fails the test.
        SQLiteDatabase db = worker.submit(() -> new DatabaseOpenHelperBase.LiveDatabaseHelper(context).getWritableDatabase()).get();
        worker.shutdown();

        // After opening, the stored version equals the current one, so no later step was skipped.
        assertEquals(DatabaseOpenHelperBase.databaseVersion, db.getVersion());
        Cursor sku = db.rawQuery("SELECT name, vendor, featureType FROM Sku WHERE skuGuid = ?", new String[]{"sku-1"});
        assertTrue(sku.moveToFirst());
        assertEquals("Red", sku.getString(0));
        assertEquals("V", sku.getString(1));
        assertEquals("lipstick", sku.getString(2));
        sku.close();
        Cursor item = db.rawQuery("SELECT itemName, itemThumbnailPath FROM SkuItem WHERE skuGuid = ? AND itemGuid = ?",
                new String[]{"sku-1", "item-1"});
        assertTrue(item.moveToFirst());
        assertEquals("Ruby", item.getString(0));
        assertEquals("thumb.png", item.getString(1));
        item.close();
        // version 1.17 rebuilt the link table with an empty color index, and 1.21 added isDeleted
        Cursor link = db.rawQuery("SELECT PaletteColorIndex, ColorCount, isDeleted FROM PatternPaletteInfo", null);
        assertTrue(link.moveToFirst());
        // The rebuilt link table has an empty color index. The text "2" reads back as the integer
        // 2, and isDeleted defaults to 0.
        assertEquals("", link.getString(0));
        assertEquals(2, link.getInt(1));
        assertEquals(0, link.getInt(2));
        link.close();
        // version 1.34 created the SkuOnly tables
        assertTrue(app.db.DbUtils.listTables(db).contains("SkuItemOnly"));
    }

    @Test
    public void upgradeFromVersion12DeletesTheCachedSkuWhoseItemsAreMissing() throws Exception {
        createVersion12Database();
        // Reopened to add a second cached SKU whose only item, item-gone, has no PaletteInfo row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("youcammakeup-live.sqlite"), null);
        ContentValues sku = new ContentValues();
        sku.put("JsonString", "{\"skuGUID\":\"sku-2\",\"type\":\"lipstick\",\"items\":[{\"itemGUID\":\"item-gone\"}]}");
        old.insert("SkuCache", null, sku);
        old.close();
        // the old usage store knows sku-2; version 1.19 copies it into IdUsage, where the cache cleaner finds it
        ContentValues usage = new ContentValues();
        usage.put("KeyId", "sku-2");
        usage.put("ValueType", "sku");
        usage.put("ValueFolderPath", new File(context.getFilesDir(), "sku-2").getPath());
        // CONFLICT_REPLACE lets the insert succeed even if a row with this key is already there.
        IdUsageDatabase.getInstance().getWritableDatabase().insertWithOnConflict("IdUsage", null, usage, SQLiteDatabase.CONFLICT_REPLACE);
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        // The shared UnionDatabaseHelper is closed and given new helpers for this context, so
        // initDbAndCleanUp works on the file this test just wrote.
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(context);
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(context);

        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // what PerfectLib.init runs first: open (and upgrade) the databases, then clear what is marked deleted
            SQLiteDatabase db = worker.submit(() -> {
                YMKDatabase.initDbAndCleanUp();
                return union.getLiveHelper().getWritableDatabase();
            }).get();
            // sku-1 survives the upgrade, while sku-2 is gone from Sku and its usage row is gone
            // from IdUsage.
            assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM Sku WHERE skuGuid = 'sku-1'", null));
            assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM Sku WHERE skuGuid = 'sku-2'", null));
            assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM IdUsage WHERE KeyId = 'sku-2'", null));
        } finally {
            worker.shutdown();
            // In finally, so the singleton is closed even when an assertion fails.
            union.close();
        }
    }
}
