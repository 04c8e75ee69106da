package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Cart billing record as returned in JSON. expirationMonth and expirationYear are Integer so a
 * missing value reads as null, while isSaved is a primitive and reads as false.
 */
public class EcomCartBillingRecord {

    @c("id")
    public String id;

    @c("account_provider")
    public EcomBillingAccountProvider accountProvider;

    @c("account_type")
    public String accountType;

    @c("display_text")
    public String displayText;

    @c("expiration_month")
    public Integer expirationMonth;

    @c("expiration_year")
    public Integer expirationYear;

    @c("is_saved")
    public boolean isSaved;

    @c("finance_program")
    public FinanceProgram financeProgram;

    @c("billing_info")
    public EcomBillingInfo billingInfo;

    /**
     * financeProgram is not included in this output.
     */
    @Override
    public String toString() {
        return "EcomCartBillingRecord{" +
                "id='" + id + '\'' +
                ", accountProvider='" + accountProvider + '\'' +
                ", accountType='" + accountType + '\'' +
                ", displayText='" + displayText + '\'' +
                ", expirationMonth='" + expirationMonth + '\'' +
                ", expirationYear='" + expirationYear + '\'' +
                ", isSaved='" + isSaved + '\'' +
                ", billingInfo='" + billingInfo + '\'' +
            '}';
    }

    public enum FinanceProgram {
        @c("sUPOrFinCar")
        SupOrFincar,
        @c("Ecom")
        Ecom
    }
}
