/*
 * Referral status for the user: the referral code, invitees, referral details, beneficiaries,
 * rewards, and the texts and links used to share the code and show terms.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomReferralStatusResultPayload {

    @Expose
    @SerializedName("referral_code")
    public String referralCode;

    @Expose
    @SerializedName("invitees")
    public List<EcomReferralInvitee> inviteeList = null;

    @SerializedName("referral_details")
    public ReferralDetails referralDetails;

    @SerializedName("beneficiaries")
    public List<Beneficiaries> beneficiariesList;

    @SerializedName("rewards")
    public Rewards rewards;

    @Expose
    @SerializedName("share_email_subject")
    public String shareEmailSubject;

    /**
     * The share message body is an HTML string and is kept unparsed here.
     */
    @Expose
    @SerializedName("share_message_body_html")
    public String shareMessageBodyHtml;

    /**
     * These links are plain strings, and nothing here checks them.
     */
    @Expose
    @SerializedName("share_link")
    public String shareLink;

    @Expose
    @SerializedName("terms_and_conditions_link")
    public String termsAndConditionsLink;

    @Expose
    @SerializedName("app_terms_and_conditions_link")
    public String appTermsAndConditionsLink;

    @Expose
    @SerializedName("rewards_terms_and_conditions_link")
    public String rewardsTermsAndConditionsLink;

    @Expose
    @SerializedName("learn_more_link")
    public String learnMoreLink;

    @Expose
    @SerializedName("share_hint")
    public String shareHint;

    @Expose
    @SerializedName("share_message")
    public String shareMessage;

    @Expose
    @SerializedName("share_message_title")
    public String shareMessageTitle;

}
