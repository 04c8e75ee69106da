/*
 * Request body for a delivery date and remarks. The date is a single string despite the plural
 * field name.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonSetDeliveryDateAndRemarksParamsPayload {
    @SerializedName("delivery_remarks")
    public String deliveryRemarks;
    @SerializedName("requested_delivery_date")
    public String requestedDeliveryDates;

}
