/*
 * Carries one PIN as a string under pinCode, so leading zeros are kept.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomValidatePinPayload {

    @SerializedName("pinCode")
    public String pinCode;
}
