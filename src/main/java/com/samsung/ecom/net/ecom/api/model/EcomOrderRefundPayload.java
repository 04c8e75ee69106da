/*
 * Request body for a refund, serialized by Gson with snake_case keys. The three booleans default
 * to false, so a flag that is never set is sent as false rather than left out. @Keep keeps the
 * class and its members through code shrinking.
 */
package com.samsung.ecom.net.ecom.api.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

@Keep
@SuppressWarnings({ "unused" })
public class EcomOrderRefundPayload {

    @SerializedName("device_checklist")
    public boolean deviceChecklist;

    @SerializedName("device_received")
    public boolean deviceReceived;

    @SerializedName("imei")
    public String imei;

    // Each map is one line item entry with numeric values; Gson writes the list as a JSON array of
    // objects, and callers reading values must convert the Number themselves.
    @SerializedName("line_item_ids")
    public List<HashMap<String, Number>> lineItemIds;

    @SerializedName("promotional_items_returned")
    public boolean promotionalItemsReturned;

    @SerializedName("reason")
    public String reason;

    @SerializedName("rep_email")
    public String repEmail;

    @SerializedName("rep_name")
    public String repName;

    @SerializedName("rma_id")
    public String rmaId;

    @SerializedName("serial_no")
    public String serialNumber;

    public EcomOrderRefundPayload() {

    }

    // Debug text of every field; null strings print as null, and serialNumber is printed without
    // surrounding quotes.
    @NonNull
    @Override
    public String toString() {

        return "EcomOrderRefundPayload{" +
            "deviceChecklist=" + deviceChecklist +
            ", deviceReceived=" + deviceReceived +
            ", imei='" + imei + '\'' +
            ", lineItemIds=" + lineItemIds +
            ", promotionalItemsReturned=" + promotionalItemsReturned +
            ", reason='" + reason + '\'' +
            ", repEmail='" + repEmail + '\'' +
            ", repName='" + repName + '\'' +
            ", rmaId='" + rmaId + '\'' +
            ", serialNumber=" + serialNumber +
            '}';
    }
}
