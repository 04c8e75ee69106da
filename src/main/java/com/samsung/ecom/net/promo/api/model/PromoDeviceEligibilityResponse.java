/*
 * Envelope whose "result" key holds the eligibility details object.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;

public class PromoDeviceEligibilityResponse {

    @SerializedName("result")
    public PromoDeviceEligibilityDetails result;

}
