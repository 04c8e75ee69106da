/*
 * Wrapper for the list of credit applications under the "credit_applications" key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCreditApplicationsPayload {
    @SerializedName( "credit_applications" )
    public List<EcomCreditApplication> creditApplications;
}
