/*
 * An amount paired with a currency, read from JSON.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPrice {
    /**
     * Filled from "value" as a Number, so callers pick the numeric type they need.
     */
    @SerializedName("value")
    public Number amount;
    public Currency currency;

    /**
     * Each constant maps from the same uppercase JSON string.
     */
    public enum Currency {
        @SerializedName("USD") USD,
        @SerializedName("INR") INR
    }
}
