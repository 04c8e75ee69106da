/*
 * One finance plan, read from snake_case JSON keys. It holds amount limits, type, provider,
 * promotion dates, id and plan id, and dates for when it was created and modified.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPricingFinancingInfoFinancePlan {
    /**
     * The amount limits are Number, so they are null when absent and not 0.
     */
    @SerializedName("maximum_amount")
    public Number maximumAmount;
    @SerializedName("finance_plan_type")
    public String financePlanType;
    @SerializedName("promotion_start_date")
    public String promotionStartDate;
    @SerializedName("finance_plan_id")
    public String financePlanId;
    @SerializedName("plan_id")
    public String planId;
    /**
     * The deferred-plan and EIP-plan blocks are separate nested objects. Either one is null when
     * its key is missing.
     */
    @SerializedName("deferred_finance_plan")
    public KryptonPricingFinancingInfoFinancePlanDeferredFinancePlan deferredFinancePlan;
    @SerializedName("promotion_end_date")
    public String promotionEndDate;
    @SerializedName("eip_finance_plan")
    public KryptonPricingFinancingInfoFinancePlanEIPFinancePlan eipFinancePlan;
    @SerializedName("minimum_amount")
    public Number minimumAmount;
    /**
     * Filled from "finance_plan_provider".
     */
    @SerializedName("finance_plan_provider")
    public String financePlanProvider;
    @SerializedName("created_date")
    public String createdDate;
    @SerializedName("modified_date")
    public String modifiedDate;
}
