/*
 * Holds the same price totals as EcomCartPriceSummary, but as bare Number values with no currency,
 * plus a list of associated quantities.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartPriceSummary4 {
    /**
     * Number leaves the integer or decimal reading to the caller: for 19.99, total.doubleValue()
     * gives 19.99, while intValue() truncates it to 19.
     */
    @SerializedName("subtotal")
    public Number subtotal;
    @SerializedName("tax")
    public Number tax;
    @SerializedName("shipping")
    public Number shipping;
    @SerializedName("total")
    public Number total;
    @SerializedName("discount")
    public EcomDiscount4 discount;
    @SerializedName("associated_quantities")
    public List<Number> associatedQuantities;
    @SerializedName("processing_fee")
    public Number processingFee;
    @SerializedName("additional_taxes")
    public List<EcomNameValuePair> additionalTaxes;

    /**
     * Prints only subtotal, tax, shipping, total and discount.
     */
    @Override
    public String toString() {
        return "EcomCartPriceSummary4{" +
                "subtotal=" + subtotal +
                ", tax=" + tax +
                ", shipping=" + shipping +
                ", total=" + total +
                ", discount=" + discount +
                '}';
    }
}
