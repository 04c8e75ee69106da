/*
 * Lists SKUs to fetch along with paging and component flags.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request payload for getting syndicated products.
 *
 *
 */
public class EcomSyndicateProductsRequestpayload {

    @SerializedName("skus")
    public List<String> skus;

    /**
     * Offset 0 and count 20 go out unless overwritten; a null componentFlags is left out under
     * Gson's default settings.
     */
    @SerializedName("offset")
    public int offset = 0;

    @SerializedName("count")
    public int count = 20;

    @SerializedName("component_flags")
    public EcomProductComponentFlags componentFlags;
}
