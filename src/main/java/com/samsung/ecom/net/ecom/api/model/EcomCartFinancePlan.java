/*
 * One finance plan offered for a cart item: id, name, the money figures, interest rate, buy-back
 * value, a no-cost flag and a tenure. The figures are held as the text the JSON carries and are
 * not parsed here.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartFinancePlan {

    @SerializedName("plan_id")
    public String planId;

    @SerializedName("plan_name")
    public String planName;

    /**
     * Declared as String like every amount below, so they keep their source formatting. Any
     * arithmetic needs the reader to parse them first.
     */
    @SerializedName("down_payment")
    public String downPayment;

    @SerializedName("installment_amount")
    public String installmentAmount;

    @SerializedName("monthly_payment")
    public String monthlyPayment;

    @SerializedName("total_amount")
    public String totalAmount;

    @SerializedName("interest_rate")
    public String interestRate;

    @SerializedName("assured_buy_back")
    public String assuredBuyBack;

    /**
     * Primitive, so a plan whose JSON lacks is_no_cost reads as not no-cost (false).
     */
    @SerializedName("is_no_cost")
    public boolean isNoCost;

    @SerializedName("tenure")
    public EcomCartFinanceTenure tenure;

}
