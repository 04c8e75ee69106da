/*
 * Installment terms: the first payment is kept apart from the recurring monthly one. All values
 * are boxed types, so each can be null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Equipment-installment plan terms.
 */
public class EcomEIPFinancePlan {
    @SerializedName("apr")
    public Number apr;

    @SerializedName("duration_in_months")
    public Integer durationInMonths;

    @SerializedName("monthly_payment")
    public Number monthlyPayment;

    @SerializedName("first_monthly_payment")
    public Number firstMonthlyPayment;
}
