/*
 * Per-provider cart id, and a boxed flag for set_payment that may be null.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonCartProviderInfo2ProviderDetail {
    @SerializedName("cart_id")
    public String cartId;
    @SerializedName("set_payment")
    public Boolean paymentSet;
}
