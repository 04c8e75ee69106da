/*
 * Groups finance plans with the financing options that refer to them.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonPricingFinancingInfo {
    public List<KryptonPricingFinancingInfoFinancePlan> financePlans;
    /**
     * Each option names a financePlanId that matches an entry in financePlans.
     */
    public List<KryptonPricingFinancingInfoFinancingOption> financingOptions;
}
