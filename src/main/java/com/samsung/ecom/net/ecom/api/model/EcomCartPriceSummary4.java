package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Amounts are plain Numbers with no currency attached.
 */
public class EcomCartPriceSummary4 {
    @c("subtotal")
    public Number subtotal;
    @c("tax")
    public Number tax;
    @c("shipping")
    public Number shipping;
    @c("total")
    public Number total;
    @c("discount")
    public EcomDiscount4 discount;
    @c("associated_quantities")
    public List<Number> associatedQuantities;
    @c("processing_fee")
    public Number processingFee;
    @c("additional_taxes")
    public List<EcomNameValuePair> additionalTaxes;

    /**
     * Prints only the five amount fields; associated quantities, processing fee and additional
     * taxes are omitted.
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
