/*
 * Money value made of a Number amount and a currency enum.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

public class RTCurrency {
   /**
    * USD is the only constant, so a different currency string does not map to any value.
    */
   public enum Value {
        @SerializedName("USD")
        USD
    }

    /**
     * Number keeps whatever numeric type Gson produces, so callers must convert it, for example
     * with doubleValue().
     */
    @SerializedName("amount")
    public Number amount;

    @SerializedName("currency")
    public Value currency;

    @Override
    public String toString() {
        return "RTCurrency{" +
                "amount=" + amount +
                ", currency=" + currency +
                '}';
    }
}
