/*
 * One city paired with its state or province, both as strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCityStatePair {
    @SerializedName("state_or_province")
    public String stateOrProvince;
    @SerializedName("city")
    public String city;
}
