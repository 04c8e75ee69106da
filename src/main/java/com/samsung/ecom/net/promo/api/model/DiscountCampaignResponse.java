/*
 * Top-level envelope for the campaign call: the JSON "result" array becomes a list of
 * DiscountCampaignResults, which stays null if that key is absent.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountCampaignResponse {

    @SerializedName("result")
    private List<DiscountCampaignResults> result;

    public DiscountCampaignResponse(List<DiscountCampaignResults> result) {
        this.result = result;
    }

    public List<DiscountCampaignResults> getResult() {
        return result;
    }
}
