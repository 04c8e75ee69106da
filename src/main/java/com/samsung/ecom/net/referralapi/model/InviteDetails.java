/*
 * Outcome of an invite request: success and failure counts plus a reason for each failed email.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class model for invite friends POST
 */

public class InviteDetails {
    /**
     * The int counts read as 0 when missing, but failureReasons stays null.
     */
    @SerializedName("success")
    public int success;

    @SerializedName("failure")
    public int failure;

    @SerializedName("failure_reasons")
    public List<InviteFailureReason> failureReasons;
}
