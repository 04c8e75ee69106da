/*
 * Checks VtoSetting.builder's rules. A setting names one of a sku set, a product or a SKU, and a
 * sku set together with a SKU is refused. Guids never set read back as empty strings, and an empty
 * string counts as unset.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VtoSettingTest {

    @Test
    public void aSettingNamesAProductOrSkuOrElseOneSkuSetAndUnsetGuidsComeOutEmpty() {
        // A product guid and a SKU guid together are accepted, unlike a sku set with a SKU.
        VtoSetting setting = VtoSetting.builder().setProductGuid("p1").setSkuGuid("s1")
                .setParameter(RingParameter.builder().ringPosition(RingPosition.RING_FINGER).build()).build();
        assertEquals("p1", setting.getProductGuid());
        assertEquals("", setting.getSkuSetGuid());
        assertEquals("", setting.getPaletteGuid());

        try {
            // A palette guid alone is not enough: the builder needs one of the three main guids.
            VtoSetting.builder().setPaletteGuid("pal").build();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Should setup one of skuSetGuid, productGuid or skuGuid"));
        }
        try {
            VtoSetting.builder().setSkuSetGuid("set").setSkuGuid("s1").build();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Only can setup one of skuSetGuid and skuGuid"));
        }
        // an empty string counts as unset
        assertEquals("set", VtoSetting.builder().setSkuSetGuid("set").setProductGuid("").build().getSkuSetGuid());
    }
}
