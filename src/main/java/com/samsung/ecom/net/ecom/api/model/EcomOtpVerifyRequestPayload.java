/*
 * Verification request combining the OTP with a signature, its signed_at string, and app and user
 * identifiers.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpVerifyRequestPayload {

  @SerializedName("ecom_signature")
  public String eComSignature;

  @SerializedName("signed_at")
  public String signedAt;

  /**
   * Key is token, not otp.
   */
  @SerializedName("token")
  public String otp;

  @SerializedName("unique_app_id")
  public String uniqueAppId;

  @SerializedName("unique_user_id")
  public String uniqueUserId;

  @SerializedName("user_id")
  public String userId;

  public EcomOtpVerifyRequestPayload() {

  }

}
