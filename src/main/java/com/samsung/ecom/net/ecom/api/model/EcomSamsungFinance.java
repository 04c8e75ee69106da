/*
 * Finance eligibility flags plus a pitch text; both flags are primitives, so missing keys read as
 * false.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSamsungFinance {

    @SerializedName("is_samsung_finance_eligible")
    public boolean isSamsungFinanceEligible;

    @SerializedName("loan_available")
    public boolean isLoanAvailable;

    @SerializedName("sales_pitch")
    public String salesPitch;
}
