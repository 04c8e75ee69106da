/*
 * Trade-in valuation: received and completion dates, related order id, status string, chargeback
 * amount and the device inspection state.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTradeInValuation {

    public EcomOrderTradeInValuation() {

    }

    // These constants have no SerializedName, so their JSON names equal the constant names; status
    // itself is a String and is not converted to this enum.
    @SuppressWarnings({ "unused" })
    public enum Status {
        Received,
        Completed,
        Successful,
        Failed,
    }

    @SerializedName("received_date")
    public String receivedDate;

    @SerializedName("trade_in_completed_date")
    public String tradeInCompletedDate;

    @SerializedName("related_order_id")
    public String relatedOrderId;

    @SerializedName("status")
    public String status;

    @SerializedName("chargeback_amount")
    public EcomOrderTradeInChargebackAmount chargebackAmount;

    @SerializedName("state")
    public EcomOrderTradeInState state;

}
