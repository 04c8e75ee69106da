/*
 * Groups a shipping address, survey answers and an offer opt-in flag under the JSON keys
 * shippingAddress, surveys and offerOptIn, with the nested objects mapped by Gson to
 * PromoRegistration and PromoSurveysInput.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoPromotionInformation implements OptionalAttribute {
    @SerializedName("shippingAddress")
    @Optional
    private final PromoRegistration mShippingAddress;

    @SerializedName("surveys")
    @Optional
    private final PromoSurveysInput mSurveys;

    /**
     * Boxed Boolean with three states: true, false, or null when offerOptIn is absent or was
     * passed as null.
     */
    @SerializedName("offerOptIn")
    @Optional
    private final Boolean mOfferOptIn;

    public PromoPromotionInformation(PromoRegistration shippingAddress, PromoSurveysInput surveys, Boolean offerOptIn) {
        this.mShippingAddress = shippingAddress;
        this.mSurveys = surveys;
        this.mOfferOptIn = offerOptIn;
    }

    public Boolean getOfferOptIn() {
        return mOfferOptIn;
    }

    public PromoRegistration getShippingAddress() {
        return mShippingAddress;
    }

    public PromoSurveysInput getSurveys() {
        return mSurveys;
    }

    @Override
    public String toString() {
        return "PromoPromotionInformation{" +
            "shippingAddress=" + mShippingAddress +
            ", surveys=" + mSurveys +
            '}';
    }

    /**
     * No-arg constructor for Gson; any field it finds no key for stays null.
     */
    private PromoPromotionInformation() {
        this(null, null, null);
    }
}
