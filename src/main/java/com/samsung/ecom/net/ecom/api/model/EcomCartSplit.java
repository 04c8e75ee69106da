/*
 * One split entry tied to a group, with a numeric value, a list of triggers, and its discount mode
 * and type as strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartSplit {
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("value")
    public Number value;
    @SerializedName("triggers")
    public List<EcomTriggers> triggers;
    /**
     * Kept as a String, unlike value, so no numeric parsing happens on it.
     */
    @SerializedName("delayed_gratification_value")
    public String delayedGratificationValue;
    @SerializedName("id")
    public String id;
    @SerializedName("discount_mode")
    public String discountMode;
    @SerializedName("discount_type")
    public String discountType;
}
