/*
 * Tests KryptonProductDetailsOptionsResolver on a small family in which each option value lists
 * the products that have it: black has BK-128 and BK-256, white has WH-256, 128 has BK-128, and
 * 256 has BK-256 and WH-256. A selection is expected to resolve to the one product common to every
 * selected value, and the reverse lookup should give a product's value for each option.
 */
package com.sec.android.milksdk.core.net.krypton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFamilyDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsOptions;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class KryptonProductDetailsOptionsResolverTest {

    /**
     * Builds one option value and the products that carry it.
     */
    private static KryptonProductDetailsOptions option(String name, String value, String... products) {
        KryptonProductDetailsOptions option = new KryptonProductDetailsOptions();
        option.option = name;
        option.optionValue = value;
        option.product = Arrays.asList(products);
        return option;
    }

    private static KryptonProductDetailsOptionsResolver resolver() {
        KryptonProductDetailsFamilyDetail family = new KryptonProductDetailsFamilyDetail();
        family.options = Arrays.asList(
                option("color", "black", "SKU-BK-128", "SKU-BK-256"),
                option("color", "white", "SKU-WH-256"),
                option("storage", "128", "SKU-BK-128"),
                option("storage", "256", "SKU-BK-256", "SKU-WH-256"));
        return new KryptonProductDetailsOptionsResolver(family);
    }

    private static Map<String, String> selected(String color, String storage) {
        Map<String, String> selected = new HashMap<>();
        selected.put("color", color);
        selected.put("storage", storage);
        return selected;
    }

    @Test
    public void selectedOptionsResolveToTheProductHavingThemAll() {
        // white gives {WH-256} and 256 gives {BK-256, WH-256}, which meet in SKU-WH-256.
        // SKU-BK-128 is listed under black and under 128.
        KryptonProductDetailsOptionsResolver resolver = resolver();

        assertEquals("SKU-WH-256", resolver.resolveTargetProductId(selected("white", "256")));
        Map<String, String> values = resolver.getOptionValuesForProduct("SKU-BK-128");
        assertEquals("black", values.get("color"));
        assertEquals("128", values.get("storage"));
    }

    @Test
    public void combinationNoProductHasResolvesToNothing() {
        // white gives {WH-256} and 128 gives {BK-128}; these share no product, so the result is
        // null.
        assertNull(resolver().resolveTargetProductId(selected("white", "128")));
    }
}
