/*
 * Checks ProductMappingDatabase on the Robolectric application. Rows are inserted in one batch and
 * then looked up by product id, by several product ids, by SKU and item guid, and by shade id, and
 * the table is emptied by clear. AppContext is set up before each database is built.
 */
package app.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.AppContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductMappingDatabaseTest {
    private ProductMappingDatabase db;

    @Before
    public void setUp() {
        // The database takes no context argument, so AppContext is initialised before it is
        // constructed.
        AppContext.init(RuntimeEnvironment.getApplication(), Collections.<String>emptyList());
        db = new ProductMappingDatabase();
    }

    @Test
    public void insertedRowsAreFoundAndDuplicatesIgnored() {
        // The apostrophe in the product id checks that quoting does not break the lookup by that
        // id.
        MappingRow ring = new MappingRow("ring", "sku-1", "P'1", "item-1", "S1");
        MappingRow watch = new MappingRow("watch", "sku-2", "P2", "item-2", "S2");
        // The ring row is passed twice; the count of 2 below shows the duplicate is not stored a
        // second time.
        db.insert(Arrays.asList(ring, watch, ring));

        MappingRow found = db.findByProductId("P'1").get();
        assertEquals("sku-1", found.getSkuGuid());
        assertEquals("item-1", found.getSkuItemGuid());
        // P3 has no row in this test, so only two of the three ids match.
        assertEquals(2, db.findByProductIds(Arrays.asList("P'1", "P2", "P3")).size());
        assertEquals("P2", db.findBySkuGuidAndSkuItemGuid("sku-2", "item-2").get().getProductId());
        assertFalse(db.findByShadeId("S9").isPresent());
    }

    @Test
    public void clearEmptiesTheTable() {
        db.insert(Collections.singletonList(new MappingRow("nail", "sku-3", "P3", "item-3", "S3")));
        // clear reports success, and the nail row just inserted can no longer be read by its type.
        assertTrue(db.clear());
        List<MappingRow> rows = db.readByType("nail");
        assertTrue(rows.isEmpty());
    }
}
