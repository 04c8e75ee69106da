/*
 * Checks PatternInfoDao on an in-memory SQLite database that holds the pattern, palette, mask and
 * tattoo-mask tables. Each test stores SKU patterns, each with one palette row and one tattoo-mask
 * row. It then reads a pattern back, or deletes patterns and counts the rows left in the related
 * tables. Inserts run on a single worker thread and are awaited before the test goes on.
 */
package app.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseSchema;
import app.template.BeautyConfig;

import com.renvivel.perfectlib.persistence.template.TemplateItem;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternInfoDaoTest {

    private SQLiteDatabase db;
    /**
     * Single-thread executor for the inserts; it is shut down in tearDown before the database
     * closes.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // A null path makes create open an in-memory database, so every test starts from empty
        // tables.
        db = SQLiteDatabase.create(null);
        for (DatabaseSchema.TableDefinition t : new DatabaseSchema.TableDefinition[] {
                DatabaseSchema.TableDefinition.PATTERN_INFO, DatabaseSchema.TableDefinition.PATTERN_PALETTE_INFO,
                DatabaseSchema.TableDefinition.MASK_INFO, DatabaseSchema.TableDefinition.TATTOO_MASK_INFO}) {
            // Only the four tables these tests touch are created.
            db.execSQL(t.createTableCommand);
        }
    }

    @After
    public void tearDown() {
        worker.shutdown();
        db.close();
    }

    /**
     * Stores, for one guid, a SKU-sourced pattern, a palette whose extra settings hold
     * shimmer_intensity 35, and a tattoo-mask row, so the delete test can see which related rows
     * survive.
     */
    private void storeSkuPattern(String guid) throws Exception {
        final TemplateItem pattern = new TemplateItem(guid, "LipColor", "Gloss", Collections.singletonList("/t/" + guid + ".png"),
                BeautyConfig.SKU.name(), "live", 2.0f, true, "sku-1", null, "", "", "", "0", 1);
        final PatternColorInfo palette = new PatternColorInfo(guid, "pal-" + guid, "0", BeautyConfig.SKU.name(), 2,
                "60,40", "", "", PatternColorInfo.parseSettings("{\"shimmer_intensity\":35}"));
        // The insert runs on the worker, and get() blocks until it ends, so the rows exist before
        // the next statement; an exception thrown by insertPattern comes back here wrapped in
        // ExecutionException.
        worker.submit(() -> PatternInfoDao.insertPattern(db, pattern, Collections.singletonList(palette))).get();
        // The tattoo-mask row is written directly with a bound parameter, so delete has a row to
        // remove in TattooMaskInfo.
        db.execSQL("INSERT INTO TattooMaskInfo (PatternId, TattooMaskOrder) VALUES (?, '0')", new Object[] {guid});
    }

    @Test
    public void aTemplatePatternComesBackWithItsPaletteEffectSettings() throws Exception {
        storeSkuPattern("pat-1");

        final TemplateItem read = PatternInfoDao.getById(db, "pat-1");
        assertEquals("pat-1", read.getGuid());
        assertEquals(BeautyConfig.SKU.name(), read.getSource());
        // The palette's extra column holds its settings as JSON text; only rows not marked deleted
        // are read.
        final String extra = DatabaseUtils.stringForQuery(db,
                "SELECT extra FROM PatternPaletteInfo WHERE PatternGUID=? AND isDeleted=0", new String[] {"pat-1"});
        // Parsing the stored text again gives back the shimmer_intensity of 35 set in
        // storeSkuPattern.
        assertEquals(35, PatternColorInfo.parseSettings(extra).settings.get("shimmer_intensity").getAsInt());
    }

    @Test
    public void deletingPatternsDropsTheirPalettesOnlyWhenNotKeptForTheRoom() throws Exception {
        storeSkuPattern("pat-1");
        storeSkuPattern("pat-2");

        // Deleting with the flag set to true removes the pattern and its tattoo-mask row but
        // leaves the palette row of pat-1 in place.
        assertTrue(PatternInfoDao.deleteByIds(db, Collections.singletonList("pat-1"), true));
        assertFalse(PatternInfoDao.existsById(db, "pat-1", false));
        // This count ignores isDeleted, so it shows the palette row is still in the table.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "PatternPaletteInfo", "PatternGUID='pat-1'"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "TattooMaskInfo", "PatternId='pat-1'"));

        // With the flag set to false, the palette rows of pat-2 are removed from the table too.
        assertTrue(PatternInfoDao.deleteByIds(db, Collections.singletonList("pat-2"), false));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "PatternPaletteInfo", "PatternGUID='pat-2'"));
    }
}
