/*
 * One failed invitee, giving its email and the reason text.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

public class InviteFailureReason {
    @SerializedName("email")
    public String email;

    @SerializedName("reason")
    public String reason;
}
