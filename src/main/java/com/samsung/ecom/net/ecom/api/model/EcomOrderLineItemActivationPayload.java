/*
 * Activation data for one line item: an iccid value, a device identifier, the cart line item and a
 * requisition id.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomOrderLineItemActivationPayload {
    @SerializedName("iccid")
    public String iccId;
    @SerializedName("device_id")
    public EcomDeviceIdentifier deviceId;
    @SerializedName("line_item")
    public EcomCartLineItem lineItem;
    @SerializedName("dr_requisition_id")
    public String drRequisitionId;
}
