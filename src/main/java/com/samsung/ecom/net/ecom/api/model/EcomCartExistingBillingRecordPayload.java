package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Pairs billing info with a reference to a stored billing record in one request body.
 */
public class EcomCartExistingBillingRecordPayload {

    @c("billing_info")
    public EcomBillingInfo billingInfo;

    @c("billing_record")
    public EcomBillingRecord billingRecord;
}
