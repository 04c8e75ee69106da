package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * City and state returned together for a lookup.
 */
public class EcomCityStatePair {
    @c("state_or_province")
    public String stateOrProvince;
    @c("city")
    public String city;
}
