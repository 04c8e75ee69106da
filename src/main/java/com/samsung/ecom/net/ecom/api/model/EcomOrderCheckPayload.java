/*
 * Input for an order check: a plan id and add-on ids, personal identifiers, shipping, billing and
 * government id data, and existing customer info.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomOrderCheckPayload {

    @SerializedName("plan_id")
    public String planId;

    @SerializedName("plan_addon_ids")
    public List<String> planAddonIds;

    @SerializedName("dob")
    public String dob;

    @SerializedName("ssn")
    public String ssn;

    /**
     * A boxed Boolean, so a missing key leaves null, which is distinct from an explicit false.
     * Test it with Boolean.TRUE.equals rather than by unboxing.
     */
    @SerializedName("new_customer")
    public Boolean isNewCustomer;

    @SerializedName("shipping_info")
    public EcomShippingInfoPayload shippingInfo;

    @SerializedName("billing_info")
    public EcomBillingInfo ecomBillingInfo;

    @SerializedName("government_id")
    public EcomGovernmentId ecomGovernmentId;

    @SerializedName("existing_customer_info")
    public EcomCarrierUpgradePayload existingCustomerInfo;
}
