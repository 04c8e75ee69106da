/*
 * Optional delivery preferences for a cart: a requested delivery date range and free-text delivery
 * remarks.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.radon.api.model.RadonDateRange;

public class EcomShoppingCartOptions
{
    @SerializedName("request_delivery_date")
    public RadonDateRange requestDeliveryDate;

    @SerializedName("delivery_remarks")
    public String deliveryRemarks;
}
