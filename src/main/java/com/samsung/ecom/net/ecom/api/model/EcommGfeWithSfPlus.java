package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds details for GFE with SF plus.
 */
public class EcommGfeWithSfPlus
{
    /**
     * List of products
     */
    @SerializedName("products")
    public List<EcomSyndicateProduct> products;
    /**
     * List of tncs for the products.
     */
    @SerializedName("tnc")
    public List<EcomSamsungCarePremiumCareTnc> tnc;

}
