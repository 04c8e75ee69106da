/*
 * Tracking details for one shipment: carrier, method, tracking id and URL, status, timestamps,
 * quantity and a history list. status is held as a plain string, so values outside the Status enum
 * still parse, and Gson does not use the enum for this field.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({ "unused" })
public class EcomOrderTrackingInfo {

    // Each constant serializes under its own name; Gson maps an unknown string to null wherever
    // this enum is the target type.
    public enum Status {
        @SerializedName("Shipped")
        Shipped,
        @SerializedName("InTransit")
        InTransit,
        @SerializedName("Delivered")
        Delivered,
        @SerializedName("Installed")
        Installed,
        @SerializedName("OutForDelivery")
        OutForDelivery,
        @SerializedName("AtHub")
        AtHub,
        @SerializedName("ReplacementInitiated")
        ReplacementInitiated
    }

    @SerializedName("carrier_shipment_method")
    public String carrierShipmentMethod;

    @SerializedName("fulfillment_carrier_id")
    public String fulfillmentCarrierId;

    @SerializedName("fulfillment_method")
    public String fulfillmentMethod;

    @SerializedName("tracking_id")
    public String trackingId;

    @SerializedName("tracking_url")
    public String trackingUrl;

    @SerializedName("status")
    public String status;

    @SerializedName("status_timestamp")
    public String statusTimestamp;

    // Defaults to 0 if quantity is absent.
    @SerializedName("quantity")
    public int quantity;

    @SerializedName("estimated_delivery_date")
    public String estimatedDeliveryDate;

    @SerializedName("last_update_time")
    public String lastUpdateTime;

    @SerializedName("history")
    public List<EcomOrderTrackingHistory> history;

}
