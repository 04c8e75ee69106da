package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Amounts are EcomCurrency objects, so each carries its own currency; compare
 * EcomCartPriceSummary4 which uses bare numbers.
 */
public class EcomCartPriceSummary {
    @c("subtotal")
    public EcomCurrency subtotal;
    @c("tax")
    public EcomCurrency tax;
    @c("shipping")
    public EcomCurrency shipping;
    @c("total")
    public EcomCurrency total;
    @c("finance_info")
    public EcomFinanceSummaryInfo financeInfo;
    @c("discount")
    public EcomDiscount discount;
    @c("processing_fee")
    public EcomCurrency processingFee;
    @c("additional_taxes")
    public List<EcomNameValuePair> additionalTaxes;
    @c("ewaste_fee")
    public EcomCurrency ewasteFee;

    /**
     * Only the first six fields are printed; processing fee, additional taxes and e-waste fee are
     * left out.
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
