/*
 * Store-level flag read from "is_tcs_applicable"; as a primitive it defaults to false when absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomStoreDetails {

    @SerializedName("is_tcs_applicable")
    public boolean isTcsApplicable;
}
