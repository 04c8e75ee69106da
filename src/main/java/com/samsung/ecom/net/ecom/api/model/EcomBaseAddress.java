/*
 * Plain Gson-mapped address fields, all strings, that EcomBillingInfo and the identity address
 * payloads extend. Subclasses add their own keys on top, so a change here alters every one of
 * those bodies.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Postal address fields shared by billing and shipping addresses; absent keys stay null.
 */
public class EcomBaseAddress {
    @SerializedName("line1")
    public String line1;

    @SerializedName("line2")
    public String line2;

    @SerializedName("city")
    public String city;

    @SerializedName("state_or_province")
    public String stateOrProvince;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("country")
    public String country;

    @SerializedName("dob")
    public String dob;
}
