/*
 * One selectable shipping option: id, name, description, a nested currency cost and a carrier
 * code, all public and filled by Gson.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShippingOptions {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("cost")
    public EcomCurrency cost;

    @SerializedName("carrier_code")
    public String carrierCode;

    /**
     * Prints id, description and cost only; a null cost shows as cost=null.
     */
    @Override
    public String toString() {
        return "ShippingOptions{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", cost=" + cost +
                '}';
    }
}
