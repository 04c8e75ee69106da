/*
 * Promotion submission body holding the device IMEI, the order id sent as po_id, a phone number
 * and the redemption time, all as plain strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromoSubmission {

    @SerializedName("imei")
    public String imei;
    @SerializedName("po_id")
    public String orderId;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("redeemed_at")
    public String redeemedAt;
}
