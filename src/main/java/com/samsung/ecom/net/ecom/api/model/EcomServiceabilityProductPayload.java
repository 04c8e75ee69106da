/*
 * Gson model of a serviceability payload: a delivery_modes list of per-mode entries plus an
 * external_attributes object. Both stay null when their keys are absent, and there are no setters.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomServiceabilityProductPayload {

    @SerializedName("delivery_modes")
    private List<EcomServiceabilityDeliveryModes> deliveryModes = null;

    @SerializedName("external_attributes")
    private EcomKartRocketResponsePayload kartRocketResponsePayload;


    public List<EcomServiceabilityDeliveryModes> getDeliveryModes() {
        return deliveryModes;
    }

    public EcomKartRocketResponsePayload getkartRocketResponsePayload() {
        return kartRocketResponsePayload;
    }

}
