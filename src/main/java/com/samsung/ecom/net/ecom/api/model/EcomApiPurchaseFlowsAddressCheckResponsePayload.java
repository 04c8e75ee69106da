/*
 * Gson fills it from the check response. success is a primitive, so a missing key reads as false,
 * and alternatives stays null when absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of an address check: whether the address is valid, and suggested alternatives.
 */
public class EcomApiPurchaseFlowsAddressCheckResponsePayload {
    @SerializedName("success")
    public boolean success;

    @SerializedName("alternatives")
    public List<EcomBaseAddress> alternatives;
}
