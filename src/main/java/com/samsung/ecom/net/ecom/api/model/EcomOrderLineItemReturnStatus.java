/*
 * Holds per-line-item return counters and the last return date, as read by Gson. Each int field is
 * 0 when its key is absent from the JSON.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderLineItemReturnStatus {

    @SerializedName("InTransit")
    public int inTransit;

    @SerializedName("NotReturnable")
    public int notReturnable;

    @SerializedName("Received")
    public int received;

    @SerializedName("RefundSettled")
    public int refundSettled;

    @SerializedName("ReturnInitiated")
    public int returnInitiated;

    @SerializedName("Returnable")
    public int returnable;

    // Written under LastReturnDate; reading also accepts the key ReturnExpiryDate.
    @SerializedName(alternate = { "ReturnExpiryDate" }, value = "LastReturnDate")
    public String lastReturnDate;

}
