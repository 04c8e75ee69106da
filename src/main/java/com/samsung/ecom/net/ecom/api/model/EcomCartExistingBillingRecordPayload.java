/*
 * Pairs billing info with an existing billing record, under the billing_info and billing_record
 * keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartExistingBillingRecordPayload {

    @SerializedName("billing_info")
    public EcomBillingInfo billingInfo;

    @SerializedName("billing_record")
    public EcomBillingRecord billingRecord;
}
