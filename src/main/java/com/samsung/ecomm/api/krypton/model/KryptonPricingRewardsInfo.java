/*
 * Rewards details, mapped by Gson from snake_case and lowercase JSON keys onto camelCase fields.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPricingRewardsInfo {
    @SerializedName("disclaimer_text")
    public String disclaimerText;
    @SerializedName("learn_more_targetUrl")
    public String learnMoreTargetUrl;
    @SerializedName("learn_more_text")
    public String learnMoreText;
    /**
     * Primitive int, so a missing points key reads as 0 rather than null.
     */
    public int  points;
    @SerializedName("salespitch")
    public String salesPitch;
}
