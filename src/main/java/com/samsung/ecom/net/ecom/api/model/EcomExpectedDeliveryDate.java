/*
 * The date is kept as the server's text. selected and canRollback are primitives, so missing keys
 * read as false.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * An expected delivery date offered for a shipping method.
 */
public class EcomExpectedDeliveryDate {
    @SerializedName("shipping_method_name")
    public String shippingMethodName;

    @SerializedName("date")
    public String date;

    @SerializedName("selected")
    public boolean selected;

    @SerializedName("can_rollback")
    public boolean canRollback;
}
