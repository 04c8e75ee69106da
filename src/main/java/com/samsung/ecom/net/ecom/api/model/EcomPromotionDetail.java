/*
 * Promotion description parsed from JSON, mixing offer fields with promotion fields; the dates and
 * the default-promo value stay raw strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromotionDetail {
    @SerializedName("offer_id")
    public String offerId;
    @SerializedName("channel") public String channel;
    @SerializedName("end_date")  public String endDate;
    @SerializedName("name")
    public String name;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;
    /**
     * Unlike the other keys, this one is camelCase, so the JSON must use defaultPromo exactly.
     */
    @SerializedName("defaultPromo")
    public String defaultPromo;
    @SerializedName("promotion_id")
    public String promotionId;
    /**
     * Boxed Boolean that is null when the key is absent.
     */
    @SerializedName("phone_check_required")
    public Boolean phoneCheckRequired;
    @SerializedName("promotion_name")
    public String promotionName;
}
