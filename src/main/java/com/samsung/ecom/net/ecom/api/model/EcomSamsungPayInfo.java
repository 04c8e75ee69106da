/*
 * Adds a plain merchant reference to the inherited payment fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSamsungPayInfo extends EcomSamsungPayBaseInfo {
    public String endlessAisleCustomerName;

    @SerializedName("merchant_ref")
    public String merchantRef;

}
