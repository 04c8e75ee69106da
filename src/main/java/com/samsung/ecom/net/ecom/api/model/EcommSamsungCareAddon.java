package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the samsung care plan details.
 */
public class EcommSamsungCareAddon {

    /**
     * Formatted Sales pitch(currency formatted)
     */
    @SerializedName("formatted_sales_pitch")
    public String formattedSalesPitch;

    /**
     * Sales pitch for the samsung care.
     */
    @SerializedName("sales_pitch")
    public String salesPitch;

    /**
     * List of products
     */
    @SerializedName("products")
    public List<EcomSamsungCareProduct> products;

    /**
     * List of terms and conditions
     */
    @SerializedName("premiumCareTncs")
    public List<EcomSamsungCarePremiumCareTnc> premiumCareTncs;

}
