/*
 * Adds a list of per-device PromoDeviceEligibility entries, read from JSON "details", to the code,
 * msg and status that the constructor passes up to PromoResubmitResponseModel.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoDeviceEligibilityDetails extends PromoResubmitResponseModel implements OptionalAttribute {

    @SerializedName("details")
    public List<PromoDeviceEligibility> details;

    public PromoDeviceEligibilityDetails(Integer code, String msg, String status) {
        super(code, msg, status);
    }
}
