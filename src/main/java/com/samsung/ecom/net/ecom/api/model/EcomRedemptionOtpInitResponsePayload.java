/*
 * OTP start response that echoes the IMEI and phone number; statusCode is a primitive int, so a
 * missing key reads as 0.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * OTP Response Payload
 */
public class EcomRedemptionOtpInitResponsePayload {
   @SerializedName("statusCode")
   public int statusCode;

   @SerializedName("imei")
   public String imei;

   @SerializedName("phone_number")
   public String phoneNumber;

}
