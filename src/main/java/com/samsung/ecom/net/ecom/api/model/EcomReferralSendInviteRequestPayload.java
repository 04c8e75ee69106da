package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * This is a request sent to ECOM to send out an invite.
 */
public class EcomReferralSendInviteRequestPayload {

    /**
     * The Java names differ from the JSON keys: userId maps to "invitee_user_id" and userName maps
     * to "name".
     */
    @SerializedName("invitee_user_id")
    public String userId;

    @SerializedName("name")
    public String userName;
}
