/*
 * A tenure given as a unit and a value, both kept as strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartFinanceTenure {

    @SerializedName("unit")
    public String unit;

    @SerializedName("value")
    public String value;

}
