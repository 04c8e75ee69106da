/*
 * Top-level body of a POST promotion call: a support string, the promo details and a PromoResult,
 * each immutable and reachable through a getter. Gson builds it through the private no-arg
 * constructor and leaves null any of the three keys the JSON lacks.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoPostResponseModel implements OptionalAttribute {

    @Optional @SerializedName("support") private final String mSupport;

    @Optional @SerializedName("promo") private final PromoPostPromotionInformation mPromo;

    @Optional @SerializedName("result") private final PromoResult mResult;

    public PromoPostResponseModel(String support,
                                  PromoPostPromotionInformation promo,
                                  PromoResult result) {
        mSupport = support;
        mPromo = promo;
        mResult = result;
    }

    public PromoPostPromotionInformation getPromo() {
        return mPromo;
    }

    public PromoResult getResult() {
        return mResult;
    }

    public String getSupport() {
        return mSupport;
    }

    /**
     * Prints result first, then promo and support. This differs from the field order but matches
     * the format of PromoGetResponseModel.
     */
    @Override public String toString() {
        return "PromoPostResponseModel{" +
                "result=" + mResult +
                ", promo=" + mPromo +
                ", support='" + mSupport + '\'' +
                '}';
    }

    private PromoPostResponseModel() {
        this(null, null, null);
    }
}
