/*
 * One product entry holding a price, a strike-through price, an SKU, a name, a redirect URL and a
 * thumbnail URL, all as strings. It is Serializable and holds only String fields, so a whole
 * instance can pass through Java serialization.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaytmSku implements Serializable {
    @SerializedName("price")
    public String price;
    @SerializedName("SKU")
    public String sku;
    @SerializedName("productName")
    public String productName;
    @SerializedName("strikeThroughPrice")
    public String strikeThroughPrice;
    @SerializedName("redirectUrl")
    public String redirectUrl;
    @SerializedName("productThumbnailUrl")
    public String productThumbnailUrl;
}
