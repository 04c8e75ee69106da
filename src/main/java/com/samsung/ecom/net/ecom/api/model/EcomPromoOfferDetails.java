/*
 * Descriptive details of an offer, read by Gson from JSON; every field is public and may be null
 * when its key is missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomPromoOfferDetails {

    @SerializedName("offer_id")
    public String offerId;

    @SerializedName("channel")
    public String channel;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    /**
     * Start and end dates are kept as the raw JSON strings; nothing here parses them or checks
     * their format.
     */
    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    /**
     * These boxed Booleans can be null as well as true or false, so unboxing an absent value
     * throws a NullPointerException.
     */
    @SerializedName("concurrent")
    public Boolean concurrent;

    @SerializedName("status")
    public String status;

    @SerializedName("coupon_code_triggered")
    public Boolean couponCodeTriggered;

    @SerializedName("delayed_gratification")
    public Boolean delayedGratification;

    @SerializedName("sales_pitch_icon")
    public String salesPitchIcon;

    @SerializedName("sales_pitch")
    public List<String> salesPitch = null;

    @SerializedName("formatted_sales_pitch")
    public List<String> formattedSalesPitch = null;

    @SerializedName("terms_and_conditions")
    public String termsAndConditions;

    @SerializedName("is_finance_offer")
    public Boolean isFinanceOffer;

}
