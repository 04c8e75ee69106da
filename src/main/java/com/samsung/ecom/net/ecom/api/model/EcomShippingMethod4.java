/*
 * Shipping method whose cost arrives as a bare JSON number rather than a currency object; toString
 * likewise leaves cost out.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShippingMethod4 extends EcomShippingMethodBase {

    @SerializedName("cost")
    public Number cost;

    @Override
    public String toString() {
        return "ShippingMethod{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
