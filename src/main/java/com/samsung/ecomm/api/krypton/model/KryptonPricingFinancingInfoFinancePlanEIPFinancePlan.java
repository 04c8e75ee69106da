/*
 * Terms for an EIP finance plan: APR, first and monthly payments, and duration in months.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPricingFinancingInfoFinancePlanEIPFinancePlan {
    /**
     * Has no annotation, so it maps to the key "apr".
     */
    public Number apr;
    @SerializedName("first_monthly_payment")
    public Number firstMonthlyPayment;
    @SerializedName("monthly_payment")
    public Number monthlyPayment;
    @SerializedName("duration_in_months")
    public Number durationInMonths;
}
