/*
 * Invite result whose details key holds the success and failure breakdown.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

public class ReferralInviteFriendsData extends ReferralBaseResult {

    @SerializedName("details")
    public InviteDetails details;

    /**
     * Leaves details null.
     */
    public ReferralInviteFriendsData(int httpStatusCode, String error, String errorDescription) {
        super(httpStatusCode, error, errorDescription);
    }
}
