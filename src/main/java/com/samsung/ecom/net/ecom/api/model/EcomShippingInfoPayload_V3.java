package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * V3 payload wrapping shipping info under the "shipping_info" key
 */
public class EcomShippingInfoPayload_V3 {

    /**
     * Declared as the base type so any billing-info subclass fits here.
     */
    @SerializedName("shipping_info")
    public EcomBillingInfo shippingInfo;
}
