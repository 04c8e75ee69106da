/*
 * Request body holding one postal code, sent under the key postal_code.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPurchaseFlowCityStateLookupRequestPayload {

    @SerializedName("postal_code")
    public String postalCode;
}
