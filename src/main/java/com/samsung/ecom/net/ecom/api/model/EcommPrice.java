package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Encapsulates the price details of the product.
 */
public class EcommPrice {

    /**
     * Null when the response has no "sale_price" object.
     */
    @SerializedName("sale_price")
    public EcommSalePrice salePrice;

}
