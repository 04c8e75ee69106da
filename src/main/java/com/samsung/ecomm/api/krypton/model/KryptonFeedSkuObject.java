/*
 * A SKU entry with a price and a timestamp string.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonFeedSkuObject {
    @SerializedName("SKU")
    public String sku;
    /**
     * A primitive double, so it is 0.0 when "price" is missing.
     */
    @SerializedName("price")
    public double price;
    @SerializedName("timestamp")
    public String timestamp;
}
