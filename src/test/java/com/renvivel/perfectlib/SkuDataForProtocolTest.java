/*
 * Covers two rules of SkuDataForProtocol. A SKU is reported complete only when the download of its
 * last pending guid finishes, and only once. Building from a SKU whose single item carries no
 * palette, pattern or colour throws ContentIssueException.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvivel.perfectlib.exceptions.ContentIssueException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.sku.SkuMetadata;

@RunWith(RobolectricTestRunner.class)
public class SkuDataForProtocolTest {

    @Test
    public void aSkuIsCompleteOnlyWhenItsLastPendingDownloadFinishes() {
        SkuDataForProtocol data = new SkuDataForProtocol();
        // Both maps are filled by hand, in both directions, so the completion check can map each
        // finished guid back to its SKU and see which guids are still pending.
        data.skuToGuid.putAll("sku-a", java.util.Arrays.asList("g1", "g2"));
        data.guidToSku.put("g1", "sku-a");
        data.guidToSku.put("g2", "sku-a");

        // Finishing g1 alone leaves g2 pending, so no SKU is complete yet.
        assertTrue(data.collectCompletedSkus(new SkuDataForProtocol.IdcContentZipRequest("g1")).isEmpty());
        assertEquals(Collections.singletonList("sku-a"),
                data.collectCompletedSkus(new SkuDataForProtocol.IdcContentZipRequest("g2")));
        // reported once only
        assertTrue(data.collectCompletedSkus(new SkuDataForProtocol.IdcContentZipRequest("g2")).isEmpty());
    }

    @Test(expected = ContentIssueException.class)
    public void aSkuWhoseItemsGiveNoPalettePatternOrColorFailsTheBuild() {
        SkuMetadata sku = SkuMetadata.fromJson("{\"skuGUID\":\"sku-1\",\"type\":\"nail\",\"items\":[{\"itemGUID\":\"item-1\"}]}");
        SkuDataForProtocol.create(Collections.singleton(sku), Configuration.ImageSource.FILE);
    }
}
