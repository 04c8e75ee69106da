/*
 * Tracking state for one return shipment: tracking id, last update time, carrier id, status and
 * history entries.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class EcomOrderLineItemReturnRMATrackingInfo {

    @SerializedName("tracking_id")
    public String trackingId;
    /**
     * The field name lastTimeUpdated differs from the key last_update_time. Matching follows the
     * annotation.
     */
    @SerializedName("last_update_time")
    public String lastTimeUpdated;
    @SerializedName("fulfillment_carrier_id")
    public String fulfillmentCarrierId;
    @SerializedName("status")
    public String status;
    @SerializedName("history")
    public List<EcomOrderLineItemReturnRMATrackingInfoHistory> history;
}
