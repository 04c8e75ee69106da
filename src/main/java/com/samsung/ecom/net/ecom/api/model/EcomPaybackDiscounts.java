/*
 * Holds the list of payback discounts for line items and their total value as a currency object;
 * @Keep keeps it through shrinking.
 */
package com.samsung.ecom.net.ecom.api.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EcomPaybackDiscounts {

    @SerializedName("line_item_discounts")
    public List<EcomPaybackDiscount> lineItemDiscounts;

    @SerializedName("total_value")
    public EcomCurrency totalValue;

    public EcomPaybackDiscounts() {

    }
}
