/*
 * Trade-in chargeback record: whether the ship date has passed, the related order and purchase
 * order ids, the amount, and the dates and reason for the chargeback starting, completing or
 * failing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTradeInCharge {

    public EcomOrderTradeInCharge() {

    }

    // Reads as false when is_past_ship_date is absent, the same as an explicit false.
    @SerializedName("is_past_ship_date")
    public boolean isPastShipDate;

    @SerializedName("chargeback_order_id")
    public String chargebackOrderId;

    @SerializedName("chargeback_po_id")
    public String chargebackPoId;

    @SerializedName("chargeback_dr_order_id")
    public String chargebackDROrderId;

    @SerializedName("chargeback_amount")
    public EcomCurrency chargebackAmount;

    @SerializedName("chargeback_initiated_date")
    public String chargebackInitiatedDate;

    @SerializedName("chargeback_completed_date")
    public String chargebackCompletedDate;

    @SerializedName("chargeback_failed_date")
    public String chargebackFailedDate;

    @SerializedName("chargeback_fail_reason")
    public String chargebackFailReason;

}
