/*
 * Gson-mapped finance plan. finance_plan_type is plain text whose values match Type.getValue, and
 * the deferred and EIP terms are separate keys, either of which may be null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A finance plan offered for or applied to a cart, with its deferred-interest or EIP terms.
 */
public class EcomFinancePlan {
    @SerializedName("finance_plan_id")
    public String financePlanId;

    @SerializedName("finance_plan_provider")
    public String financePlanProvider;

    @SerializedName("finance_plan_type")
    public String financePlanType;

    @SerializedName("maximum_amount")
    public Number maximumAmount;

    /**
     * Maps minimum_amount; code reads it as minimumAmt.
     */
    @SerializedName("minimum_amount")
    public Number minimumAmt;

    /**
     * These dates stay as the server's strings and are not parsed.
     */
    @SerializedName("promotion_start_date")
    public String promotionStartDate;

    @SerializedName("promotion_end_date")
    public String promotionEndDate;

    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("modified_date")
    public String modifiedDate;

    @SerializedName("deferred_finance_plan")
    public EcomDefferedFinancePlan defferedFinancePlan;

    @SerializedName("eip_finance_plan")
    public EcomEIPFinancePlan eipFinancePlan;

    /** Values of finance_plan_type. */
    public enum Type {
        /**
         * getValue returns the same text as the constant name, so compare it with the string
         * field, e.g. Type.EIP.getValue().equals(plan.financePlanType). The enum is not bound to
         * financePlanType by Gson.
         */
        EIP("EIP"),
        DEFFERED("DEFFERED");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
