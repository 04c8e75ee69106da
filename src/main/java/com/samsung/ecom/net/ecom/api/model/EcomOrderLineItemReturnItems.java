/*
 * Reason and quantity for one returned item. The quantity reads 0 when absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class EcomOrderLineItemReturnItems {

    @SerializedName("reason")
    public String reason;
    @SerializedName("quantity")
    public int quantity;

}
