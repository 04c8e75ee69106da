/*
 * A discount to apply to the listed line items, with a trigger code, trigger metadata and an
 * amount.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomOrderDiscountApplyPayload {

    @SerializedName("line_item_ids")
    public List<String> lineItemIds;
    @SerializedName("trigger_code")
    public String triggerCode;
    @SerializedName("trigger_meta_data")
    public EcomDiscountTriggerMetadata triggerMetadata;
    /**
     * A primitive double, so a missing discount_value reads as 0.0 and cannot be told apart from
     * an explicit zero discount.
     */
    @SerializedName("discount_value")
    public double discountValue;

    @Override
    public String toString() {
        // The amount prints inside quotes, for example discountValue='5.0'.
        return "EcomOrderDiscountApplyPayload{" +
                "lineItemIds=" + lineItemIds +
                ", triggerCode=" + triggerCode +
                ", triggerMetadata=" + triggerMetadata +
                ", discountValue='" + discountValue + '\'' +
                '}';
    }
}
