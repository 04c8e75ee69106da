/*
 * Shipping method whose cost arrives as a nested currency object; the other fields and the
 * toString text, which leaves cost out, match the base.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShippingMethod extends EcomShippingMethodBase {

    @SerializedName("cost")
    public EcomCurrency cost;

    @Override
    public String toString() {
        return "ShippingMethod{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
