package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * The key "external-id" is hyphenated, unlike the other snake_case keys, so it must be kept
 * exactly as written.
 */
public class EcomCartOffersApplied {

    @c("offer_id")
    public String offerId;

    @c("search_tags")
    public List<String> searchTags;

    @c("external-id")
    public String externalId;

    @c("coupon_codes")
    public List<String> couponCodes;

    @c("sales_pitch")
    public List<String> salesPitch;

    @c("promotional_message")
    public String promotionalMessage;

    @c("name")
    public String name;

    @c("type")
    public String type;

    /**
     * A missing key reads as false, which makes isOneStepTradeIn return true.
     */
    @c("is_delayed_gratification")
    private boolean isDelayedGratification;

    @Override
    public String toString() {
        return "EcomCartOffersApplied{" +
                "externalId='" + externalId + '\'' +
            '}';
    }

    /**
     * True exactly when the offer is not delayed gratification.
     */
    public boolean isOneStepTradeIn() {
        return !isDelayedGratification;
    }
}
