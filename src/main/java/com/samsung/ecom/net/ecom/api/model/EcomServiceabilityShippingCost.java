package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Boxed, so a missing "value" key stays null rather than zero.
 */
public class EcomServiceabilityShippingCost {
    @c("currency")
    private String currency;
    @c("value")
    private Integer value;

    public String getCurrency() {
        return currency;
    }

    public Integer getValue() {
        return value;
    }
}
