/*
 * Gson fills one EcomSyndicateProduct per products entry; an absent key leaves the list null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Products a finance provider offers for the requested skus.
 */
public class EcomFinanceResponsePayload {
    @SerializedName("products")
    public List<EcomSyndicateProduct> products;
}
