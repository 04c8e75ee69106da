package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

public class EcomCreditApplicationsPayload {
    /**
     * Wraps a list of credit applications.
     */
    @c( "credit_applications" )
    public List<EcomCreditApplication> creditApplications;
}
