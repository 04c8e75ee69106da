/*
 * Terms for a deferred finance plan: the monthly and first payments, the deferred and
 * post-deferred durations in months, and the APR for each period.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonPricingFinancingInfoFinancePlanDeferredFinancePlan {
    /**
     * Every field here is a Number, so each one is null when its key is absent.
     */
    @SerializedName("monthly_payment")
    public Number monthlyPayment;
    @SerializedName("deferred_period_duration_in_months")
    public Number deferredPeriodDurationInMonths;
    @SerializedName("post_deferred_period_duration_in_months")
    public Number postDeferredPeriodDurationInMonths;
    /**
     * The APR after the deferred period is kept apart from the APR during it, read from
     * "apr_for_deferred_period".
     */
    @SerializedName("apr_after_deferred_period")
    public Number aprAfterDeferredPeriod;
    @SerializedName("apr_for_deferred_period")
    public Number aprForDeferredPeriod;
    @SerializedName("first_monthly_payment")
    public Number firstMonthlyPayment;
}
