/*
 * Pairs a billing record id with its provider enum; provider text that Gson does not recognize
 * becomes null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reference to a saved billing record and its provider.
 */
public class EcomBillingRecord {
    @SerializedName("billing_record_id")
    public String billingRecordId;

    @SerializedName("account_provider")
    public EcomBillingAccountProvider accountProvider;
}
