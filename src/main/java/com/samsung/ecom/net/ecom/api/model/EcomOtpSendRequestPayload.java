/*
 * Request body asking for an OTP to be sent to a phone number, tagged with app and client.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpSendRequestPayload {

  @SerializedName("phone_number")
  public String phoneNumber;

  @SerializedName("app")
  public String app;

  @SerializedName("client")
  public String client;

  public EcomOtpSendRequestPayload() {

  }

}
