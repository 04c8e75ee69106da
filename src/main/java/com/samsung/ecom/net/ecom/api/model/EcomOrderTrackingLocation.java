/*
 * Location of a tracking event, with type, city, state code, country code and country name, all
 * strings that are null when missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTrackingLocation {

    @SerializedName("location_type")
    public String locationType;

    @SerializedName("city")
    public String city;

    @SerializedName("state_code")
    public String stateCode;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country")
    public String country;

}
