/*
 * Checks the tracking parameters that fillJewelryLookParams writes into a LookParamsBuilder for a
 * list of worn jewelry pieces. A ring with a set guid and a look guid, and a watch holding two
 * caret-joined SKUs, are passed in together, and the resulting params map is then read back key by
 * key.
 */
package app.makeup.params;

import static org.junit.Assert.assertEquals;

import com.renvivel.perfectlib.PerfectEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import app.beauty.BeautyFeature;
import jewelry.EffectBuilder;

/** The tracking parameters of a worn jewelry look (what the ring / watch appliers send). */
@RunWith(RobolectricTestRunner.class)
public class LookParamsBuilderTest {

    @Test
    public void jewelryLookNamesEachPieceUnderItsFeatureAndMarksTheRingSet() {
        final EffectBuilder ring = EffectBuilder.builder(PerfectEffect.RING, "ring-sku", "ring-item")
                .setSkuSetGuid("set-1").setLookGuid("look-9").build();
        // The watch carries two SKUs and two items joined by "^", so its values are expected under
        // the _list keys and not under the single-value ones.
        final EffectBuilder watch = EffectBuilder.builder(PerfectEffect.WATCH, "w-sku1^w-sku2", "w-item1^w-item2").build();
        final LookParamsBuilder event = new LookParamsBuilder("tryout", BeautyFeature.Ring);

        LookParamsBuilder.fillJewelryLookParams(Arrays.asList(ring, watch), event);

        final Map<String, String> p = event.params;
        assertEquals("look-9", p.get("jewelry_look_guid"));
        assertEquals("set-1", p.get("ring_skuset_guid"));
        assertEquals("ring-sku", p.get("ring_sku_guid"));
        assertEquals("ring-item", p.get("ring_item_guid"));
        // For the ring, the pattern guid repeats the item guid.
        assertEquals("ring-item", p.get("ring_pattern_guid"));
        // several SKUs in one piece go under the list keys
        assertEquals("w-sku1^w-sku2", p.get("watch_sku_guid_list"));
        assertEquals("w-item1^w-item2", p.get("watch_item_guid_list"));
        // user_select_feature is a "^"-joined list whose order is not fixed, so both sides are
        // compared as sets; the ring is listed as ring_set and the watch as watch.
        assertEquals(new HashSet<>(Arrays.asList("ring_set", "watch")),
                new HashSet<>(Arrays.asList(p.get("user_select_feature").split("\\^"))));
        assertEquals("7", p.get("ver"));
    }
}
