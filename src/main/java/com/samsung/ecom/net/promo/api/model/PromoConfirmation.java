/*
 * Immutable text and id pair, used as the confirmation part of PromoPostPromotionInformation.
 * toString prefixes the output with the fully qualified class name.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoConfirmation implements OptionalAttribute {

    @Optional @SerializedName("text") private final String mText;

    @Optional @SerializedName("id") private final String mId;

    public PromoConfirmation(String text, String id) {
        mText = text;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    @Override public String toString() {
        return PromoConfirmation.class.getName() + "{" +
                "text='" + mText + '\'' +
                ", id='" + mId + '\'' +
                '}';
    }

    /**
     * Gson can call this private no-arg constructor reflectively. It sets both fields to null
     * before Gson writes the JSON values into them.
     */
    private PromoConfirmation() {
        this(null, null);
    }
}
