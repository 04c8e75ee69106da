/*
 * Maps the "provider_info" key to a HashMap from provider code to a cart id and set-payment flag.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class RadonCartProviderInfo2 {
    @SerializedName("provider_info")
    public HashMap<String, RadonCartProviderInfo2ProviderDetail> providers;

}
