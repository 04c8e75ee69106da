/*
 * One price with its currency, numeric value and server-formatted text. Only getters exist, so
 * instances come from JSON.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoOfferPrice {

    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * Boxed Float, so it is null when the key is absent, and unboxing it then throws.
     */
    @Expose
    @SerializedName("value")
    private Float value;
    @Expose
    @SerializedName("formatted_value")
    private String formattedValue;

    public String getCurrency() {
        return currency;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public Float getValue() {
        return value;
    }
}
