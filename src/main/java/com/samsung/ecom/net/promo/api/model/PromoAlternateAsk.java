/*
 * Immutable pair of a prompt text and a mandatory flag, read from the JSON keys text and
 * mandatory. toString shows both fields for logging.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoAlternateAsk implements OptionalAttribute {

    @Optional @SerializedName("text") private final String mText;

    /**
     * This is a primitive boolean, so a missing mandatory key reads as false, not null.
     */
    @Optional @SerializedName("mandatory") private final boolean mMandatory;

    public PromoAlternateAsk(String text, boolean mandatory) {
        mText = text;
        mMandatory = mandatory;
    }

    public boolean getMandatory() {
        return mMandatory;
    }

    public String getText() {
        return mText;
    }

    @Override public String toString() {
        return "PromoAlternateAsk{" +
                "mText='" + mText + '\'' +
                ", mMandatory=" + mMandatory +
                '}';
    }
}
