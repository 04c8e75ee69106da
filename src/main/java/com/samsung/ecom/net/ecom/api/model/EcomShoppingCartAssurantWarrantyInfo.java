/*
 * Carries the device details Gson reads for a warranty add-on, such as carrier, phone number,
 * model, SKU, serial number, price and purchase date, all as plain strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShoppingCartAssurantWarrantyInfo {

    @SerializedName("carrier")
    public String carrier;

    @SerializedName("mobile_number")
    public String mobileNumber;

    @SerializedName("color")
    public String color;

    @SerializedName("memory_size")
    public String memorySize;

    /**
     * Price and purchase date are strings, so any parsing or format check has to happen wherever
     * these values are consumed.
     */
    @SerializedName("product_price")
    public String productPrice;

    @SerializedName("model")
    public String model;

    @SerializedName("product_purchase_date")
    public String productPurchaseDate;

    @SerializedName("product_sku")
    public String productSku;

    @SerializedName("serial_number")
    public String serialNumber;

    @Override
    public String toString() {
        // Prints under the label ShoppingCartServicePayload and shows only the serial number, so
        // the other warranty fields never appear in log output.
        return new StringBuilder("ShoppingCartServicePayload").append("{").
                append("serialNumber").append("=").append(this.serialNumber).append('}').
                toString();
    }
}
