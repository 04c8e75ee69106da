package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Same shape as the response payload, mapping "external_attributes" to the KartRocket model.
 */
public class EcomServiceabilityProductPayload {

    @c("delivery_modes")
    private List<EcomServiceabilityDeliveryModes> deliveryModes = null;

    @c("external_attributes")
    private EcomKartRocketResponsePayload kartRocketResponsePayload;


    /**
     * Null when "delivery_modes" is absent from the JSON.
     */
    public List<EcomServiceabilityDeliveryModes> getDeliveryModes() {
        return deliveryModes;
    }

    public EcomKartRocketResponsePayload getkartRocketResponsePayload() {
        return kartRocketResponsePayload;
    }

}
