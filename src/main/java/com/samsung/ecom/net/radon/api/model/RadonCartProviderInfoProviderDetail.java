/*
 * Per-provider cart id and store id, both kept as strings as received.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonCartProviderInfoProviderDetail {
    @SerializedName("cart_id")
    public String cartId;
    @SerializedName("store_id")
    public String storeId;
}
