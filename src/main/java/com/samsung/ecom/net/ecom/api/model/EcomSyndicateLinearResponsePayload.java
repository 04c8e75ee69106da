/*
 * Top-level response for the linear product listing: products arrive as a map keyed by String
 * rather than a list, with shared detail objects gathered under expanded.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EcomSyndicateLinearResponsePayload {

    @SerializedName("store_id")
    public String storeId;

    @SerializedName("count")
    public int count;

    @SerializedName("total_number_of_products")
    public int totalNumberOfProducts;

    @SerializedName("products")
    public Map<String, EcomSyndicateProductLinear> products;

    @SerializedName("expanded")
    public EcomSyndicateProductExpanded expanded;

    @SerializedName("tnc")
    public List<EcomSamsungCarePremiumCareTnc> tncList;
}
