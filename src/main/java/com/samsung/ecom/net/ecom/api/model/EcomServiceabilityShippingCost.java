/*
 * Pairs a currency string with a whole-number value; value is null when absent, and a fractional
 * JSON value such as 9.5 fails deserialization.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomServiceabilityShippingCost {
    @SerializedName("currency")
    private String currency;
    @SerializedName("value")
    private Integer value;

    public String getCurrency() {
        return currency;
    }

    public Integer getValue() {
        return value;
    }
}
