/*
 * Credit application data: an encrypted PII string, the terms, and the application itself, whose
 * field credit_application reads the key "td_bank_credit_application".
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCreditApplicationData {
    @SerializedName("td_bank_credit_application_pii_encrypted")
    public String tdBankCreditApplicationPiiEncrypted;

    @SerializedName("td_bank_tc")
    public EcomTDBankTermsAndConditions tdBankTc;

    @SerializedName("td_bank_credit_application")
    public EcomTDBankCreditApplication credit_application;
}
