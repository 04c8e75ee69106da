/*
 * Financing terms for one promotion, with amounts, rates and plan id as unparsed strings and the
 * loan length as a tenure object.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcomSyndicatePromotionFinanceInfo {

    @SerializedName("down_payment")
    public String down_payment;
    @SerializedName("tenure")
    public EcomSyndicatePromotionTenure tenure;
    @SerializedName("installment_amount")
    public String installmentAmount;
    @SerializedName("interest_rate")
    public String interest_rate;
    @SerializedName("total_down_payment")
    public String totalDownPayment;
    @SerializedName("plan_id")
    public String plan_id;
    @SerializedName("monthly_payment")
    public String monthly_payment;
    @SerializedName("total_amount")
    public String total_amount;
    @SerializedName("interest_amt")
    public String interest_amt;

    @SerializedName("retention_plan_details")
    @Expose
    public EcomSyndicatePromotionRetention retention_plan_details;
}
