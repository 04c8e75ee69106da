/*
 * Evaluation outcome: trade-in SKU, product name, offer SKUs, grade, value, image, disclaimer and
 * expiry.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RTEvaluationDetails {

    @SerializedName("tradein_sku")
    public String tradeInSku;

    @SerializedName("product_name")
    public String productName;

    /**
     * Read from the key offers. It holds plain strings, not RTOffer objects.
     */
    @SerializedName("offers")
    public List<String> offerSkus;

    @SerializedName("grade")
    public String grade;

    @SerializedName("value")
    public RTCurrency value;

    @SerializedName("image_URL")
    public String imageUrl;

    @SerializedName("disclaimer")
    public String disclaimer;

    /**
     * Epoch milliseconds checked by RTCacheData.isExpired. A missing value reads as 0, which means
     * it never expires.
     */
    @SerializedName("expiration_date")
    public long expDate;
}
