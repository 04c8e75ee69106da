/*
 * Request body verifying an OTP for a store and user; the otp field is sent under the key token.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpNumberVerifyRequestPayload {

  @SerializedName("store_id")
  public String storeId;

  @SerializedName("token")
  public String otp;

  @SerializedName("user_id")
  public String userId;

  public EcomOtpNumberVerifyRequestPayload() {

  }

}
