/*
 * A product inside a bundle offer, with images, pricing, a display name and a SKU.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPricingOfferProduct {
    /**
     * Filled from "thumbnailImage". The field is named for a URL.
     */
    @SerializedName("thumbnailImage")
    public String thumbnailImageUrl;
    public KryptonPricingOfferProductPricing pricing;
    @SerializedName("productImage")
    public String productImageUrl;
    public String displayName;
    public String sku;
}
