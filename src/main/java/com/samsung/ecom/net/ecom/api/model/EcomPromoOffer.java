/*
 * One promotional offer as parsed from JSON: its id, a nested details object, the products it
 * covers, an optional coupon code with its status, and the expanded child items.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomPromoOffer {
    @SerializedName("offer_id")
    public String offerId;

    @SerializedName("offer_details")
    public EcomPromoOfferDetails offerDetails;

    @SerializedName("products")
    public List<EcomPromoOfferProduct> products = null;

    @SerializedName("coupon_code")
    public String couponCode;

    @SerializedName("coupon_status")
    public String couponStatus;

    @SerializedName("expanded")
    public EcomPromoOfferExpanded expanded = null;

}
