/*
 * Reply to OTP validation carrying the phone number, identity id, the otp value and a message
 * string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpValidateResponsePayload {

  @SerializedName("phone_number")
  public String phoneNumber;

  @SerializedName("identity_id")
  public String identityId;

  @SerializedName("otp")
  public String otp;

  @SerializedName("message")
  public String message;

  public EcomOtpValidateResponsePayload() {

  }

}
