/*
 * A payload that holds the credit line details under the key "details".
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonGetProductsByCreditLineResponsePayload {

    @SerializedName("details")
    public KryptonCreditLineResponseDetails details;
}
