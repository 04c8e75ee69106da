/*
 * The request input for the coupon API: an IMEI, a timestamp string and a list of promo and offer
 * id pairs.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Input model for get coupon codes api
 */
public class KryptonGetPromoCouponInput {

    @SerializedName("imei")
    public String imei;
    @SerializedName("timestamp")
    public String timestamp;
    /**
     * Each entry pairs a promoId with an offerId. The list is written under "promoOfferIds".
     */
    @SerializedName("promoOfferIds")
    public List<KryptonGetPromoOfferId> promoOfferIdList;
}
