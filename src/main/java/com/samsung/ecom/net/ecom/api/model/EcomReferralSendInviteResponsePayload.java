/*
 * Invite response holding a numeric status code, which is 0 when missing, and a message.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomReferralSendInviteResponsePayload {

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("message")
    public String message;
}
