/*
 * Lists SKUs to fetch, paged by offset and count; unless the caller changes them, paging starts at
 * 0 and asks for 20.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomSyndicateProductsGfeRequestpayload {

    @SerializedName("skus")
    public List<String> skus;

    @SerializedName("offset")
    public int offset = 0;

    @SerializedName("count")
    public int count = 20;

    @SerializedName("getLiveFinanceInfo")
    public boolean getLiveFinanceInfo;
}
