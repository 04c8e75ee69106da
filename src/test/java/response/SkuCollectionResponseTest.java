/*
 * SkuCollectionResponse reads the skus array only when the status is OK. With any other status,
 * getSkus stays null even though the same array is present.
 */
package response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuCollectionResponseTest {

    /**
     * The second entry has only a skuGUID, yet it still counts as one of the two.
     */
    private static final String SKUS = "[{\"skuGUID\":\"sku-1\",\"type\":\"nail\",\"items\":[]},{\"skuGUID\":\"sku-2\"}]";

    @Test
    public void skuMetadataIsReadOnlyFromAnOkResponse() throws Exception {
        final SkuCollectionResponse ok = new SkuCollectionResponse("{\"status\":\"OK\",\"skus\":" + SKUS + "}");
        assertEquals(2, ok.getSkus().size());
        assertEquals("sku-1", ok.getSkus().iterator().next().skuGUID);

        assertNull(new SkuCollectionResponse("{\"status\":\"EXPIRED\",\"skus\":" + SKUS + "}").getSkus());
    }
}
