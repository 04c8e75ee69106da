/*
 * Response to OTP initiation with a numeric statusCode that defaults to 0, plus error and message
 * strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOtpInitResponse {

  @SerializedName("statusCode")
  public int statusCode;

  @SerializedName("error")
  public String error;

  @SerializedName("message")
  public String message;

  public EcomOtpInitResponse() {

  }

  /**
   * Summary text; statusCode appears under the label success, and null strings print as null.
   */
  @Override
  public String toString() {

    return "EcomApiStatus{" +
        "success=" + statusCode +
        ",error=" + error +
        ",message=" + message +
        "}";
  }
}
