package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

public class EcomShippingMethodBase {

    @c("id")
    public String id;

    @c("name")
    public String name;

    @c("description")
    public String description;

    // also accepts the older "code" key
    @c(value = "carrier_code", alternate = "code")
    public String carrierCode;

    @Override
    public String toString() {
        // Overridden by both subclasses with the same output.
        return "ShippingMethod{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
