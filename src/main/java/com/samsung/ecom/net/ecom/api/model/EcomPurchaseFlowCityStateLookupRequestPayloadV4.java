/*
 * Same postal code request, but sent under the camelCase key postalCode.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPurchaseFlowCityStateLookupRequestPayloadV4 {

    @SerializedName("postalCode")
    public String postalCode;
}
