/*
 * Holds a trade-in status string. The nested Status enum names the stages, but status stays a
 * String, so Gson does not map it to the enum.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomOrderTradeInStatus {

    public EcomOrderTradeInStatus() {

    }

    @SuppressWarnings({ "unused" })
    public enum Status {
        Initiated,
        LabelGenerated,
        PendingReceipt,
        Received,
        Completed,
        ChargeInProgress,
        ChargeSuccessful,
        ChargeFailed,
        ManuallyCompleted,
        Paused,
        Failed
    }

    @SerializedName("status")
    public String status;

}
