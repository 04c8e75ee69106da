/*
 * Counts per cancellation state, read from capitalised JSON keys. Each count defaults to 0 when
 * its key is missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOrderLineItemCancellationStatus {

    @SerializedName("Cancellable")
    public int cancellable;

    @SerializedName("CancelInitiated")
    public int initiated;

    @SerializedName("Cancelled")
    public int cancelled;

    @SerializedName("CancelRejected")
    public int rejected;

}
