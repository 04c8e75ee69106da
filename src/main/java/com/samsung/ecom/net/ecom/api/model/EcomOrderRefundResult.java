/*
 * Refund outcome split into two lists of line-item maps: one for items whose refund started and
 * one for items where starting it failed. A list is null when its key is missing, and @Keep
 * protects the class from shrinking.
 */
package com.samsung.ecom.net.ecom.api.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

@Keep
@SuppressWarnings("unused")
public class EcomOrderRefundResult {
    @SerializedName("refundInitiationFailedLineItems")
    public List<HashMap<String, Number>> refundInitiationFailedLineItems;

    @SerializedName("successfulRefundInitiatedLineItems")
    public List<HashMap<String, Number>> successfulRefundInitiatedLineItems;

    public EcomOrderRefundResult() {
    }
}
