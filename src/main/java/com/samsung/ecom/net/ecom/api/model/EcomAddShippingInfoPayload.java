/*
 * Wraps a shipping-info payload with three optional flags. The flags are Boolean objects, so an
 * unset flag stays null and, under Gson's default settings, is left out of the JSON.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body for adding shipping info to a cart. The field name shippigInfo is the one callers use.
 */
public class EcomAddShippingInfoPayload {
    @SerializedName("shipping_info")
    public EcomShippingInfoPayload shippigInfo;

    @SerializedName("address_overridden")
    public Boolean addressOverridden;

    @SerializedName("save_for_identity")
    public Boolean saveForIdentity;

    @SerializedName("skip_validation")
    public Boolean skipValidation;
}
