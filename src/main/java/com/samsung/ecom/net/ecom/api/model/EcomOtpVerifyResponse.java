/*
 * Result of OTP verification: status code, error and message, decoded user info, and a jwt string
 * that stays null when absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpVerifyResponse {

  @SerializedName("statusCode")
  public int statusCode;

  @SerializedName("error")
  public String error;

  @SerializedName("message")
  public String message;

  @SerializedName("user_info")
  public EcomDecodeUserInfo userInfo;

  @SerializedName("jwt")
  public String jwt;

  public EcomOtpVerifyResponse() {

  }

  /**
   * Summary text covers statusCode, error and message only; user info and jwt are left out.
   */
  @Override
  public String toString() {

    return "EcomApiStatus{" +
        "success=" + statusCode +
        ", error=" + error +
        ", message=" + message +
        "}";
  }
}
