/*
 * Invitee entry with a user id, a display name and a creation date kept as a raw string; @Expose
 * matters only when Gson is built to require it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An invitee from the referral status response.
 */
public class EcomReferralInvitee {

    @SerializedName("invitee_user_id")
    @Expose
    public String inviteeUserId;
    @SerializedName("created_date")
    @Expose
    public String createdDate;
    @SerializedName("name")
    @Expose
    public String name;

}
