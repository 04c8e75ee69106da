/*
 * Carries the outcome of one request: either an HTTP status or a negative local failure code, with
 * its message, plus error details a converter can fill from an error body, a retry count, request
 * and response payload text, and headers. The request classes either build it through the two- or
 * four-argument constructors or get it from a converted error body and then overwrite the status
 * fields.
 */
package com.samsung.ecom.net.util.retro.model;

import com.google.gson.annotations.SerializedName;

import okhttp3.Headers;

public class RetroResponseCode {
    public Integer statusCode = 0;
    public String statusMessage = null;

    @SerializedName("error_code")
    public Integer errorCode;

    @SerializedName("error_group")
    public String errorGroup;

    public String error = null;
    @SerializedName("message")
    public String errorMessage = null;

    public Integer numRetries = 0;

    public String requestPayLoad = null;
    public String responsePayload = null;

    public Headers headers;

    public RetroResponseCode() {
    }

    /**
     * Copies status, message, retries, payloads, error and errorMessage; errorCode, errorGroup and
     * headers keep their defaults, and a null argument leaves every field at its default.
     */
    public RetroResponseCode(RetroResponseCode code) {
        if (code != null) {
            statusCode = code.statusCode;
            statusMessage = code.statusMessage;
            numRetries = code.numRetries;
            requestPayLoad = code.requestPayLoad;
            responsePayload = code.responsePayload;
            error = code.error;
            errorMessage = code.errorMessage;
        }
    }

    @Override
    public String toString() {
        return "RetroResponseCode{" +
                "statusCode=" + statusCode +
                ", statusMessage='" + statusMessage + '\'' +
                ", error='" + error + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", numRetries='" + numRetries + '\'' +
                '}';
    }

    /**
     * Chains to the two-argument constructor for status and message, then adds the error text.
     */
    public RetroResponseCode(int i, String s, String errorInfo, String errorInfoMessage) {
        this(i, s);

        error = errorInfo;
        errorMessage = errorInfoMessage;
        numRetries = 0;
    }

    public RetroResponseCode(int i, String s) {
        statusCode = i;
        statusMessage = s;
        numRetries = 0;
    }


}
