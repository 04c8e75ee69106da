/*
 * Request body pairing an entered OTP with the phone number it was sent to.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpValidateRequestPayload {

  @SerializedName("otp")
  public String otp;

  @SerializedName("phone_number")
  public String phoneNumber;

  public EcomOtpValidateRequestPayload() {

  }

}
