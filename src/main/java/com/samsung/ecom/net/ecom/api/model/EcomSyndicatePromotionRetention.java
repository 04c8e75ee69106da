/*
 * Retention-plan financing terms, with camelCase Java names mapped from snake_case keys; amounts
 * stay strings and the loan length uses EcomSyndicatePromotionTenure.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSyndicatePromotionRetention {

    @SerializedName("interest_amt")
    public String interestAmount;

    @SerializedName("down_payment")
    public String downPayment;

    @SerializedName("tenure")
    public EcomSyndicatePromotionTenure tenure;

    @SerializedName("interest_rate")
    public String interestRate;

    @SerializedName("monthly_payment")
    public String monthlyPayment;

    @SerializedName("total_amount")
    public String totalAmount;
}
