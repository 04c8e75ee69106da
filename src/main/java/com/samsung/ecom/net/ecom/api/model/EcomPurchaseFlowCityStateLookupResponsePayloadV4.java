/*
 * A single city and state result; the postal code is a primitive long, so it must arrive as a
 * number, and a missing key reads as 0.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPurchaseFlowCityStateLookupResponsePayloadV4 {

    @SerializedName("postal_code")
    public long postalCode;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    @SerializedName("schema_version")
    public String schema_version;
}
