/*
 * Has a single SKU field, serialized under the key sku, with no price, tags or children.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class EcomWishlistDelete implements OptionalAttribute {
    @SerializedName("sku")
    public String  skuId;
}
