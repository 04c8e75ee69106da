/*
 * Holds the SKU, under the key sku, and an optional upstream price; the wishlist child and
 * upstream models extend it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

public class EcomWishlistBase
{
    @SerializedName("sku")
    public String                    skuId;

    @SerializedName("price")
    @Optional public EcomCurrencyUpStream                       price;
}
