/*
 * One sku-and-count pair set through the constructor; quantity is a boxed Integer, so a null count
 * is omitted from the JSON.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Quantity of one sku in a serviceability request.
 */
public class ServiceabilitySkuQuantity {
    @SerializedName("sku")
    public String sku;

    @SerializedName("quantity")
    public Integer quantity;

    public ServiceabilitySkuQuantity(String sku, Integer quantity) {
        this.sku = sku;
        this.quantity = quantity;
    }
}
