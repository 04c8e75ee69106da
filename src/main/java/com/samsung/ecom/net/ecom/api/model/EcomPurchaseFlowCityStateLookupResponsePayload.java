/*
 * Lookup result pairing the queried postal code with a list of possible city and state pairs.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomPurchaseFlowCityStateLookupResponsePayload {

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("city_state_list")
    public List<EcomCityStatePair> cityStateList;
}
