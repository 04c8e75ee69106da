/*
 * Request body tying the data of a credit application to a cart by the cart's id.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCreditApplicationPayload {
    @SerializedName("cart_id")
    public String cartId;

    @SerializedName("credit_application")
    public EcomCreditApplicationData creditApplication;
}
