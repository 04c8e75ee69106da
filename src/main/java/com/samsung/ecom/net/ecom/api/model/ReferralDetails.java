/*
 * Referral code usage count and its maximum limit; as primitive ints, absent keys leave 0.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class ReferralDetails {

    @SerializedName("referral_code_usage_count")
    public int referralCodeUsageCount;

    @SerializedName("max_referral_code_usage_limit")
    public int maxReferralCodeUsageLimit;
}
