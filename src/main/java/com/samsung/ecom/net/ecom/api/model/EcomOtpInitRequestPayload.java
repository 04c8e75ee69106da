/*
 * Request body to start an OTP flow, naming the app, client, store id and user id under snake_case
 * keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpInitRequestPayload {

  @SerializedName("app")
  public String app;

  @SerializedName("client")
  public String client;

  @SerializedName("store_id")
  public String storeId;

  @SerializedName("user_id")
  public String userId;

  public EcomOtpInitRequestPayload() {

  }

}
