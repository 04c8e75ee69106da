/*
 * Generic response wrapper carrying a typed result, an optional KryptonError, and HTTP metadata
 * exposed through RetroHTTPResponse. setHttpFields fills the headers, code and message from a
 * Retrofit response, and the getters return those copies.
 */
package com.samsung.ecomm.api.krypton.event;

import com.samsung.ecom.net.util.retro.model.RetroHTTPResponse;

import okhttp3.Headers;

import retrofit2.Response;

public class KryptonResponse<ResponseBodyType> implements RetroHTTPResponse {

  Headers httpHeaders;
  int httpCode;
  String httpMessage;
  public KryptonError error;
  public ResponseBodyType result;


  @Override
  public String getHttpMessage() {
    return httpMessage;
  }

  @Override
  public Headers getHttpHeaders() {
    return httpHeaders;
  }

  @Override
  public int getHttpCode() {
    return httpCode;
  }

  /**
   * Success depends only on error being null, not on httpCode, so a 404 with no error set still
   * counts as successful.
   */
  public boolean isSuccessful() {
    return this.error == null;
  }

  public void setHttpFields(Response response) {
    this.httpHeaders = response.headers();
    this.httpCode = response.code();
    this.httpMessage = response.message();
  }

  @Override
  public String toString() {
    return KryptonResponse.class.getName()
        + "{"
        + "httpHeaders=" + httpHeaders
        + ", httpCode=" + httpCode
        + ", httpMessage='" + httpMessage + '\''
        + ", error=" + error
        + ", result=" + result
        + '}';
  }
}
