/*
 * Top-level response for the product listing, with products as a list; store_id is read as an int
 * here, unlike the String in EcomSyndicateLinearResponsePayload.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomSyndicateResponsePayload {

    @SerializedName("store_id")
    public int storeId;

    @SerializedName("count")
    public int count;

    @SerializedName("total_number_of_products")
    public int totalNumberOfProducts;

    @SerializedName("products")
    public List<EcomSyndicateProduct> products;

    @SerializedName("tnc")
    public List<EcomSamsungCarePremiumCareTnc> tncList;

}
