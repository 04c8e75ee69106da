/*
 * Top-level holder of parsed SKU data: a version string and a list of SkuList groups, both empty
 * by default, so an unfilled instance yields empty values instead of null.
 */
package com.renvivel.perfectlib.persistence.template;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
@Gsonlizable
public final class SkuContainer {
    /**
     * Shared instance that carries only the empty defaults.
     */
    public static final SkuContainer instance = new SkuContainer();
    public final String attr_version;
    public final List<SkuList> skus
            = Collections.emptyList();

    private SkuContainer() {
        attr_version = "";
    }
}
