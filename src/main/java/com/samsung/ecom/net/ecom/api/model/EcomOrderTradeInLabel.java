/*
 * Trade-in shipping label details: shipment id, a map of shipment keys to tracking info, status,
 * ship-by date and the date the label was generated.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@SuppressWarnings({ "unused" })
public class EcomOrderTradeInLabel {

    public EcomOrderTradeInLabel() {

    }

    @SerializedName("shipment_id")
    public String shipmentId;

    @SerializedName("shipment")
    public HashMap<String, EcomOrderTrackingInfo> shipment;

    @SerializedName("status")
    public String status;

    @SerializedName("ship_by_date")
    public String shipByDate;

    @SerializedName("label_generated_date")
    public String labelGeneratedDate;

}
