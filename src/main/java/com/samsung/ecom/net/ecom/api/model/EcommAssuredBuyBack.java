package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the assured buyback programs list and TnCs for them.
 */
public class EcommAssuredBuyBack {

    /**
     * List of Syndication products
     */
    @SerializedName("products")
    public List<EcomSyndicateProduct> products;

    /**
     * List of terms and conditions
     */
    @SerializedName("tnc")
    public List<EcomSamsungCarePremiumCareTnc> tnc;

}
