/*
 * One return shipping label, identified only by its shipment id.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class EcomOrderLineItemReturnRMALabel {

    @SerializedName("shipment_id")
    public String shipmentId;
}
