/*
 * Program entry read from JSON. Status, dates and expiry date stay raw strings, and
 * call-to-action, invite history and reward history parse into nested objects.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class model for program details
 */

public class EnrolledProgram {
    @SerializedName("program_id")
    public String programId;

    @SerializedName("status")
    public String status;

    @SerializedName("status_text")
    public String statusText;

    /**
     * Kept as unparsed strings, so comparing or showing these dates needs the caller to parse
     * them.
     */
    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image_URL")
    public String imageUrl;

    /**
     * The JSON keys here are mixed case (invite_CTA, image_URL) and must match exactly.
     */
    @SerializedName("invite_CTA")
    public InviteCTAInfo inviteCTA;

    @SerializedName("invite_history")
    public InviteHistory inviteHistory;

    @SerializedName("reward_history")
    public RewardHistory rewardHistory;

    @SerializedName("invitation_expire_date")
    public String invitationExpiryDate;
}
