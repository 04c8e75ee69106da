/*
 * Names an offer, SKU, device and postal code for an exchange, with the IMEI nested in an
 * EcomTrnsactionForExchangeImei object.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomTransactionIdForExchangeRequestpayload {

    @SerializedName("offer_id")
    public String offerId;

    @SerializedName("sku")
    public String sku;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("device_info")
    public EcomTrnsactionForExchangeImei deviceInfo;
}
