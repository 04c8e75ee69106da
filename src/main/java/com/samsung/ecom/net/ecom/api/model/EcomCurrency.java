/*
 * Monetary amount held as a Number, paired with a currency code enum.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCurrency {
    @SerializedName("amount")
    public Number amount;
    @SerializedName("currency")
    public Value currency;

    @Override
    public String toString() {
        return "Currency{" +
                "amount=" + amount +
                ", currency=" + currency +
                '}';
    }

    /**
     * Only USD and INR are known; any other code in the JSON reads as null, while amount is still
     * filled.
     */
    public enum Value {
        @SerializedName("USD")
        USD,
        @SerializedName("INR")
        INR
    }

}
