/*
 * Deferred-interest terms: a promotional APR for a first period, a later APR for the rest, and the
 * payment amounts.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Deferred-interest plan terms.
 */
public class EcomDefferedFinancePlan {
    /**
     * Number accepts both integer and decimal JSON; Gson's default gives a lazily parsed Number,
     * so convert with doubleValue or intValue before doing arithmetic.
     */
    @SerializedName("apr_after_deferred_period")
    public Number aprAfterDeferredPeriod;

    @SerializedName("apr_for_deferred_period")
    public Number aprForDeferredPeriod;

    @SerializedName("deferred_period_duration_in_months")
    public Integer deferredPeriodDurationInMonths;

    @SerializedName("post_deferred_period_duration_in_months")
    public Integer postDeferredPeriodDurationInMonths;

    @SerializedName("first_monthly_payment")
    public Number firstMonthlyPayment;

    @SerializedName("monthly_payment")
    public Number monthlyPayment;
}
