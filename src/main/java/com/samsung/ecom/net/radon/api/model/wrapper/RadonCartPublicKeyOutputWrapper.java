/*
 * Response body carrying a single string, taken from the JSON field key.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.google.gson.annotations.SerializedName;

public class RadonCartPublicKeyOutputWrapper {
    @SerializedName("key")
    public String key;
}
