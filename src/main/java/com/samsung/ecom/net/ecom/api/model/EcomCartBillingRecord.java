/*
 * Gson model of a billing record on the cart: an id, account provider and type, display text, card
 * expiry, a saved flag, a finance program and nested billing info. The expiry month and year are
 * boxed Integers, so they read as null when the JSON leaves them out. isSaved is a primitive and
 * falls back to false instead.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartBillingRecord {

    @SerializedName("id")
    public String id;

    @SerializedName("account_provider")
    public EcomBillingAccountProvider accountProvider;

    @SerializedName("account_type")
    public String accountType;

    @SerializedName("display_text")
    public String displayText;

    @SerializedName("expiration_month")
    public Integer expirationMonth;

    @SerializedName("expiration_year")
    public Integer expirationYear;

    @SerializedName("is_saved")
    public boolean isSaved;

    @SerializedName("finance_program")
    public FinanceProgram financeProgram;

    @SerializedName("billing_info")
    public EcomBillingInfo billingInfo;

    /**
     * Wraps each value in single quotes, nested objects included, and prints every field except
     * financeProgram.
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

    /**
     * Gson matches each constant only by its annotated string, not by the constant's name. Any
     * other incoming value leaves financeProgram null.
     */
    public enum FinanceProgram {
        @SerializedName("sUPOrFinCar")
        SupOrFincar,
        @SerializedName("Ecom")
        Ecom
    }
}
