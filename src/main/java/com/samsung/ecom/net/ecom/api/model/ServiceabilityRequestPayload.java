/*
 * The constructor stores its arguments as given, without copying the lists, so later changes to
 * them show in the serialized body. skus holds the sku ids, and skuQuantities pairs each sku with
 * its count.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Serviceability (delivery) request: the skus, the postal code and the quantity of each sku.
 */
public class ServiceabilityRequestPayload {
    @SerializedName("skus")
    public List<String> skus;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("sku_quantities")
    public List<ServiceabilitySkuQuantity> skuQuantities;

    public ServiceabilityRequestPayload(List<String> skus, String postalCode, List<ServiceabilitySkuQuantity> skuQuantities) {
        this.skus = skus;
        this.postalCode = postalCode;
        this.skuQuantities = skuQuantities;
    }
}
