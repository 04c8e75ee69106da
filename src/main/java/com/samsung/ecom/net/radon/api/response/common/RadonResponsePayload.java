/*
 * Pairs a parsed error or result body with the HTTP status code, message and headers of the
 * Retrofit response it came from. The HTTP fields are empty (null headers and message, code 0)
 * until setHttpFields copies them in. Success is judged only by error being null, never by
 * httpCode.
 */
package com.samsung.ecom.net.radon.api.response.common;

import com.samsung.ecom.net.util.retro.model.RetroHTTPResponse;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * Payload Object
 *
 */
public class RadonResponsePayload<RadonResultType>
        implements RetroHTTPResponse {

    /* RetroHTTPResponse data */
    Headers httpHeaders;
    int httpCode;
    String httpMessage;

    /* result data */
    public RadonError error;
    public RadonResultType result;

    /**
     * A 500 response whose body carried no error object still counts as successful here.
     */
    public boolean isSuccessful() {
        return this.error == null;
    }

    @Override
    public int getHttpCode() {
        return httpCode;
    }

    @Override
    public Headers getHttpHeaders() {
        return httpHeaders;
    }

    @Override
    public String getHttpMessage() {
        return httpMessage;
    }

    /**
     * Needs a non-null Response. It overwrites all three HTTP fields each time it is called.
     */
    public void setHttpFields(Response response) {
        httpHeaders = response.headers();
        httpCode = response.code();
        httpMessage = response.message();
    }

    @Override
    public String toString() {
        return RadonResponsePayload.class.getName() + "{" +
                "httpHeaders=" + httpHeaders +
                ", httpCode=" + httpCode +
                ", httpMessage='" + httpMessage + '\'' +
                ", error=" + error +
                ", result=" + result +
                '}';
    }
}
