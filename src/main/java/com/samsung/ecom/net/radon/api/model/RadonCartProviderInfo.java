/*
 * Cart payment provider data: a list of provider codes, plus a map from provider code to that
 * provider's cart and store ids.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class RadonCartProviderInfo {
    @SerializedName("payment_providers")
    public List<String> providerCodes;
    @SerializedName("providers")
    public Map<String, RadonCartProviderInfoProviderDetail> providerCodeDetailMap;
}
