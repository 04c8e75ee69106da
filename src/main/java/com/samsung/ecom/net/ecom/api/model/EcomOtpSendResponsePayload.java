/*
 * Reply to an OTP send request, returning the phone number with an identity id and a status
 * string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpSendResponsePayload {

  @SerializedName("phone_number")
  public String phoneNumber;

  @SerializedName("identity_id")
  public String identityId;

  @SerializedName("status")
  public String status;

  public EcomOtpSendResponsePayload() {

  }

}
