/*
 * Gson request model for one line of the serviceability request. The fields are only written here.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One SKU of a serviceability request.
 */
public class KartRocketInputSku {

    @Expose
    @SerializedName("sku")
    private String sku;
    /**
     * Boxed, so a quantity left unset stays null and Gson leaves it out of the JSON.
     */
    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
