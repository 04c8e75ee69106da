/*
 * Wraps one list of SkuTemplate entries; the list stays an immutable empty list when no data fills
 * it.
 */
package com.renvivel.perfectlib.persistence.template;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
@SuppressWarnings("WeakerAccess")
public final class SkuList {
    public final List<SkuTemplate> sku = Collections.emptyList();

    private SkuList() {
    }
}
