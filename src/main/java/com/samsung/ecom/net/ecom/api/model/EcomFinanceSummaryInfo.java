/*
 * Both amounts are EcomCurrency objects read from their snake_case keys; either stays null when
 * the summary omits it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Finance summary of a cart price summary: the first month's device tax and the total cart amount.
 */
public class EcomFinanceSummaryInfo {
    @SerializedName("device_first_month_tax")
    public EcomCurrency deviceFirstMonthTax;

    @SerializedName("total_cart_amount")
    public EcomCurrency totalCartAmount;
}
