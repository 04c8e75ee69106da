/*
 * Top-level body of a GET promotion call: a PromoResult, the promo details and a support string.
 * All three fields are public and are set by Gson after it calls the implicit no-arg constructor,
 * so any absent key leaves its field null.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoGetResponseModel implements OptionalAttribute {

    @Optional @SerializedName("result") public PromoResult result;

    //optional
    @Optional @SerializedName("promo") public PromoGetPromotionInformation promo;

    @Optional @SerializedName("support") public String support;

    @Override public String toString() {
        return "PromoGetResponseModel{" +
                "result=" + result +
                ", promo=" + promo +
                ", support='" + support + '\'' +
                '}';
    }
}
