/*
 * Pairs a promo id with an offer id for coupon requests.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonGetPromoOfferId {

    @SerializedName("promoId")
    public String promoId;
    @SerializedName("offerId")
    public String offerId;
}
