/*
 * Immutable agreement block from a GET promotion response: a description plus terms and privacy
 * entries, each a PromoTextWithLink. Gson fills the final fields after calling the private no-arg
 * constructor.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoGetAgreement implements OptionalAttribute {
    @Optional @SerializedName("desc") private final String mDesc;

    @Optional @SerializedName("terms") private final PromoTextWithLink mTerms;

    @Optional @SerializedName("privacy") private final PromoTextWithLink mPrivacy;

    public PromoGetAgreement(String desc, PromoTextWithLink terms, PromoTextWithLink privacy) {
        mDesc = desc;
        mTerms = terms;
        mPrivacy = privacy;
    }

    public String getDesc() {
        return mDesc;
    }

    public PromoTextWithLink getPrivacy() {
        return mPrivacy;
    }

    public PromoTextWithLink getTerms() {
        return mTerms;
    }

    @Override public String toString() {
        return "PromoGetAgreement{" +
                "desc='" + mDesc + '\'' +
                ", terms=" + mTerms +
                ", privacy=" + mPrivacy +
                '}';
    }

    /**
     * Reflective entry point for Gson. Because every field starts as null, any key absent from the
     * JSON stays null in the result.
     */
    private PromoGetAgreement() {
        this(null, null, null);
    }
}
