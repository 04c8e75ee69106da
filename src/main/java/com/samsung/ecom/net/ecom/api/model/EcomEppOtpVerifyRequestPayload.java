/*
 * The inherited verify fields and these two keys form one flat JSON object; Boolean lets the
 * expiry flag be left unset.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * OTP verify request of a store (EPP) user; adds the store and the mobile-expiry flag.
 */
public class EcomEppOtpVerifyRequestPayload extends EcomOtpVerifyRequestPayload {
    @SerializedName("store_id")
    public String storeId;

    @SerializedName("use_mobile_expiry")
    public Boolean useMobileExpiry;
}
