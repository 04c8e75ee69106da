/*
 * One campaign entry: its id, begin and end dates, and the nested details object that Gson fills
 * from "campaignDetails". The dates stay raw strings, and nothing here parses or range-checks
 * them.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;

public class DiscountCampaignResults {

    @SerializedName("campaign_id")
    private String campaignId;

    @SerializedName("campaignBeginDate")
    private String campaignBeginDate;

    @SerializedName("campaignEndDate")
    private String campaignEndDate;

    @SerializedName("campaignDetails")
    private DiscountCampaignDetails details;


    public DiscountCampaignResults(String campaignId, String campaignBeginDate, String campaignEndDate, DiscountCampaignDetails details) {
        this.campaignId = campaignId;
        this.campaignBeginDate = campaignBeginDate;
        this.campaignEndDate = campaignEndDate;
        this.details = details;
    }

    public String getCampaignBeginDate() {
        return campaignBeginDate;
    }

    /**
     * The getter name differs from the field name details. It returns the campaignDetails object,
     * which is null when that key is missing.
     */
    public DiscountCampaignDetails getCampaignDetails() {
        return details;
    }

    public String getCampaignEndDate() {
        return campaignEndDate;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
