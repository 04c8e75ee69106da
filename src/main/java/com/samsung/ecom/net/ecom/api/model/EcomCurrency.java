package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Only USD and INR are mapped; any other currency string deserializes to null.
 */
public class EcomCurrency {
    @c("amount")
    public Number amount;
    @c("currency")
    public Value currency;

    @Override
    public String toString() {
        return "Currency{" +
                "amount=" + amount +
                ", currency=" + currency +
                '}';
    }

    public enum Value {
        @c("USD")
        USD,
        @c("INR")
        INR
    }

}
