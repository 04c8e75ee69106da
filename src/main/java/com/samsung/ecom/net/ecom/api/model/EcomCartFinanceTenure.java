package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * value is a String paired with a unit string; both need parsing before numeric use.
 */
public class EcomCartFinanceTenure {

    @c("unit")
    public String unit;

    @c("value")
    public String value;

}
