/*
 * Adds child items and tags_array entries to the base SKU and price; unlike EcomWishlist it has no
 * sku_id alias, identity, id or date fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class EcomWishlistUpstream extends EcomWishlistBase implements OptionalAttribute {
    @SerializedName("child_items")
    public List<EcomWishlistChild>              childItems;

    @SerializedName("tags_array")
    public List<EcomValueActionPair>            tagsArray;
}
