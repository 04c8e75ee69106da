/*
 * Reward section of a program: title, subtext, two image links for earned and not earned, counts
 * and footer links.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reward History request
 */

public class RewardHistory {
    @SerializedName("title")
    public String title;

    @SerializedName("subtext")
    public String subtext;

    @SerializedName("image_URL_earned")
    public String imageUrlEarned;

    @SerializedName("image_URL_not_earned")
    public String imageUrlNotEarned;

    /**
     * A nested object under the key reward_history, the same key the parent EnrolledProgram uses
     * to hold this class.
     */
    @SerializedName("reward_history")
    public ReferralRewards rewardHistory;

    @SerializedName("footer")
    public List<RewardHistoryFooter> footer;
}
