/*
 * Describes a failed trade-in by related order id, failure date and failure reason string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTradeInFailure {

    // Known failureReason values; the field is a plain string, so matching uses string equality
    // against these constants.
    public static final String FAILURE_PAST_SHIP_DATE = "PAST_SHIP_DATE";
    public static final String FAILURE_CHARGE_OPTION_UNAVAILABLE = "CHARGE_OPTION_UNAVAILABLE";
    public static final String FAILURE_CHARGE_FAILED = "CHARGE_FAILED";

    public EcomOrderTradeInFailure() {

    }

    @SerializedName("related_order_id")
    public String relatedOrderId;

    @SerializedName("failure_date")
    public String failureDate;

    @SerializedName("failure_reason")
    public String failureReason;

}
