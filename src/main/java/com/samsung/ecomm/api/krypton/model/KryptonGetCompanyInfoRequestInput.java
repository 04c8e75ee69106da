/*
 * A request body for the getCompanyInfo method that carries the user's email.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonGetCompanyInfoRequestInput {
    public final String method = "getCompanyInfo";
    /**
     * Defaults to "mobile" unless the caller changes it after construction.
     */
    public String source = "mobile";
    public String email;

    public KryptonGetCompanyInfoRequestInput(String email) {
        this.email = email;
    }
}
