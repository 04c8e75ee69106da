/*
 * Amount-plus-currency value with a Double amount and a two-value currency enum; it can be built
 * in code, and the no-argument constructor lets Gson create it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

// similar to EcomCurrency, but with a Double amount.
public class EcomCurrencyUpStream {
    @SerializedName("amount")
    public Double amount;
    @SerializedName("currency")
    public Value currency;
    public EcomCurrencyUpStream(Double amount, Value currency) {
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "Currency{" +
                "amount=" + amount +
                ", currency=" + currency +
                '}';
    }

    public EcomCurrencyUpStream() {
    }

    /**
     * A separate enum from EcomCurrency.Value, so converting between them needs a mapping such as
     * Value.valueOf(other.name()).
     */
    public enum Value {
        @SerializedName("USD")
        USD,
        @SerializedName("INR")
        INR
    }
}
