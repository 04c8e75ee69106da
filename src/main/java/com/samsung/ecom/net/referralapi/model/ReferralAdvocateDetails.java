/*
 * Result that adds a list of enrolled programs to the fields of ReferralBaseResult.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class model for referral advocate data details
 */

public class ReferralAdvocateDetails extends ReferralBaseResult {
    @SerializedName("enrolled_programs")
    public List<EnrolledProgram> enrolledPrograms;

    /**
     * Passes status, error and description up, leaving enrolledPrograms null.
     */
    public ReferralAdvocateDetails(int httpStatusCode, String error, String errorDescription) {
        super(httpStatusCode, error, errorDescription);
    }
}
