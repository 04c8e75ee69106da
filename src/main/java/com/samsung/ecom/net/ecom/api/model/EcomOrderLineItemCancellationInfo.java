/*
 * Wraps the list of cancellation details. The list is null when its key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomOrderLineItemCancellationInfo {

    @SerializedName("cancellation_details")
    public List<EcomOrderLineItemCancellationDetail> cancellationDetails;

}
