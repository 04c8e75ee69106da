package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * The carrier code here has no alternate key, unlike the shipping method base.
 */
public class EcomShippingOptions {

    @c("id")
    public String id;

    @c("name")
    public String name;

    @c("description")
    public String description;

    @c("cost")
    public EcomCurrency cost;

    @c("carrier_code")
    public String carrierCode;

    @Override
    public String toString() {
        // Leaves out the name and carrier code.
        return "ShippingOptions{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", cost=" + cost +
                '}';
    }
}
