/*
 * A discount and the SKUs it covers, visible only within this package.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class EcomSyndicateDiscountDescriptions {

    @SerializedName("currency")
    public String currency;

    @SerializedName("discounted_skus")
    public List<EcomSyndicateDiscountedSkus> discounted_skus;

    @SerializedName("formatted_value")
    public String formatted_value;

    @SerializedName("type")
    public String type;

    /**
     * Primitive int, so an absent key reads as 0 and a fractional JSON number makes the Gson parse
     * fail.
     */
    @SerializedName("value")
    public int value;
}
