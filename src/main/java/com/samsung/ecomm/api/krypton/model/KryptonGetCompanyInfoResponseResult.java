/*
 * Wraps the company info data and exposes null-safe reads of its fields.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonGetCompanyInfoResponseResult {
    public KryptonGetCompanyInfoResponseResultData data;

    /**
     * Returns null when data is null. It does not throw.
     */
    public String getEmail() {
        return data != null ? data.email : null;
    }

    public String getEndsWithString() {
        return data != null ? data.endsWithString : null;
    }

    /**
     * Returns false when data is null. Otherwise it asks the inherited EPP check on the data.
     */
    public boolean isEppEligible() {
        return data != null && data.isEppEligible();
    }

}
