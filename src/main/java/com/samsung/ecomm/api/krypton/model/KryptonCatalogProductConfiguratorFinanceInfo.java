/*
 * Financing terms behind a configurator price.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonCatalogProductConfiguratorFinanceInfo {
    /**
     * Reads apr, or apr_after_deferred_period as the alternate key, and always writes it back as
     * apr; if both keys appear, the later one in the JSON wins.
     */
    @SerializedName(alternate = "apr_after_deferred_period", value = "apr")
    public Float apr;
    @SerializedName(alternate = "deferred_period_duration_in_months", value = "duration_in_months")
    public Integer duration_in_months;
    public String finance_plan_type;
    public Float first_monthly_payment;
    public Float monthly_payment;

}
