/*
 * Invite request body sending a program id, a list of invitee strings, an email and a timestamp
 * string.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *Class model for Invite Friends API payload
 */

public class InviteFriendsPayload {
    @SerializedName("program_id")
    public String programId;

    @SerializedName("invitee_list")
    public List<String> inviteeList;

    @SerializedName("email")
    public String email;

    @SerializedName("timestamp")
    public String timestamp;
}
