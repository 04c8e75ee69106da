/*
 * Pairs a terms-and-conditions id with its data object, both parsed from JSON.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSamsungCarePremiumCareTnc {

    @SerializedName("id")
    public String id;

    @SerializedName("data")
    public EcomSamsungCareTncData data;
}
