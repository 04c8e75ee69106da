/*
 * Immutable agreement block for a POST promotion response: a description, terms and privacy
 * PromoTextWithLink entries, and an image URL, which PromoGetAgreement does not have. Gson builds
 * it through the private no-arg constructor and fills the final fields reflectively.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoPostAgreement implements OptionalAttribute {
    @Optional @SerializedName("desc") private final String mDesc;

    @Optional @SerializedName("terms") private final PromoTextWithLink mTerms;

    @Optional @SerializedName("privacy") private final PromoTextWithLink mPrivacy;

    @Optional @SerializedName("imageUrl") private final String mImageUrl;

    public PromoPostAgreement(String desc,
                              PromoTextWithLink terms,
                              PromoTextWithLink privacy,
                              String imageUrl) {
        mDesc = desc;
        mTerms = terms;
        mPrivacy = privacy;
        mImageUrl = imageUrl;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public PromoTextWithLink getPrivacy() {
        return mPrivacy;
    }

    public PromoTextWithLink getTerms() {
        return mTerms;
    }

    /**
     * The image URL is not printed, so logs show only desc, terms and privacy.
     */
    @Override public String toString() {
        return "PromoPostAgreement{" +
                "desc='" + mDesc + '\'' +
                ", terms=" + mTerms +
                ", privacy=" + mPrivacy +
                '}';
    }

    /**
     * Gives Gson a constructor to call. All four fields start as null and keep that value for any
     * key absent from the JSON.
     */
    private PromoPostAgreement() {
        this(null, null, null, null);
    }
}
