/*
 * Maps each shipment key to its tracking details, read by Gson from the shipment object; the map
 * is null when the key is missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@SuppressWarnings("unused")
public class EcomOrderLineItemShipmentInfo {

    @SerializedName("shipment")
    public HashMap<String, EcomOrderTrackingInfo> shipment;
}
