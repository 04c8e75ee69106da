package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * The PII is sent encrypted as a string, alongside the terms and the application body.
 */
public class EcomCreditApplicationData {
    @c("td_bank_credit_application_pii_encrypted")
    public String tdBankCreditApplicationPiiEncrypted;

    @c("td_bank_tc")
    public EcomTDBankTermsAndConditions tdBankTc;

    @c("td_bank_credit_application")
    public EcomTDBankCreditApplication credit_application;
}
