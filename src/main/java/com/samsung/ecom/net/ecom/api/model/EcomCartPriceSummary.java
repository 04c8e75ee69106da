/*
 * Cart price totals held as EcomCurrency amounts, plus finance info, a discount, a processing fee,
 * an e-waste fee and a list of named extra taxes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartPriceSummary {
    @SerializedName("subtotal")
    public EcomCurrency subtotal;
    @SerializedName("tax")
    public EcomCurrency tax;
    @SerializedName("shipping")
    public EcomCurrency shipping;
    @SerializedName("total")
    public EcomCurrency total;
    @SerializedName("finance_info")
    public EcomFinanceSummaryInfo financeInfo;
    @SerializedName("discount")
    public EcomDiscount discount;
    @SerializedName("processing_fee")
    public EcomCurrency processingFee;
    /**
     * Each extra tax is a name/value pair kept in a list, so the order follows the JSON array.
     */
    @SerializedName("additional_taxes")
    public List<EcomNameValuePair> additionalTaxes;
    @SerializedName("ewaste_fee")
    public EcomCurrency ewasteFee;

    /**
     * Prints subtotal through discount only; processingFee, additionalTaxes and ewasteFee are not
     * printed, so log lines built from this string never show them.
     */
    @Override
    public String toString() {
        return "EcomCartPriceSummary{" +
                "subtotal=" + subtotal +
                ", tax=" + tax +
                ", shipping=" + shipping +
                ", total=" + total +
                ", financeInfo=" + financeInfo +
                ", discount=" + discount +
                '}';
    }
}
