/*
 * Carries the error fields shared by referral results. Gson fills error and errorDescription,
 * while transient keeps httpStatusCode out of JSON both ways, so after parsing it stays 0 until
 * set.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every referral result: the error, if any. The HTTP status is set by the client,
 * not read from JSON.
 */
public class ReferralBaseResult {
    public transient int httpStatusCode;

    @SerializedName("error")
    public String error;

    @SerializedName("error_description")
    public String errorDescription;

    public ReferralBaseResult(int httpStatusCode, String error, String errorDescription) {
        this.httpStatusCode = httpStatusCode;
        this.error = error;
        this.errorDescription = errorDescription;
    }
}
