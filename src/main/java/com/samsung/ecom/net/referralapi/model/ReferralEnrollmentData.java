/*
 * Enrollment result that adds the advocate_id string to ReferralBaseResult.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class model for enroll result details
 */

public class ReferralEnrollmentData extends ReferralBaseResult {
    @SerializedName("advocate_id")
    public String advocateId;

    /**
     * Passes status, error and description up, leaving advocateId null.
     */
    public ReferralEnrollmentData(int httpStatusCode, String error, String errorDescription) {
        super(httpStatusCode, error, errorDescription);
    }
}
