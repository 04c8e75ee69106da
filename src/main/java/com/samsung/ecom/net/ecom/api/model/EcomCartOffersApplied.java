/*
 * An offer applied to the cart: id, tags, external id, coupon codes, sales pitch, message, name,
 * type and a delayed-gratification flag that is read only through isOneStepTradeIn.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartOffersApplied {

    @SerializedName("offer_id")
    public String offerId;

    @SerializedName("search_tags")
    public List<String> searchTags;

    /**
     * Uses a hyphenated key, unlike the snake_case keys elsewhere.
     */
    @SerializedName("external-id")
    public String externalId;

    @SerializedName("coupon_codes")
    public List<String> couponCodes;

    @SerializedName("sales_pitch")
    public List<String> salesPitch;

    @SerializedName("promotional_message")
    public String promotionalMessage;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    /**
     * Private with no getter; its value is only read through isOneStepTradeIn.
     */
    @SerializedName("is_delayed_gratification")
    private boolean isDelayedGratification;

    @Override
    public String toString() {
        return "EcomCartOffersApplied{" +
                "externalId='" + externalId + '\'' +
            '}';
    }

    /**
     * Returns the inverse of the flag. If is_delayed_gratification is missing, the flag is false,
     * so this returns true.
     */
    public boolean isOneStepTradeIn() {
        return !isDelayedGratification;
    }
}
