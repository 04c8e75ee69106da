/*
 * Same shape as the product payload: a delivery_modes list and an external_attributes object, read
 * only through getters and null when their keys are missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomServiceabilityResponsePayload {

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
