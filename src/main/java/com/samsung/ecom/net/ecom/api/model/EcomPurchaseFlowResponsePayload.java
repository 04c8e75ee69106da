/*
 * Extends the shared flow response with the cart; Gson fills the inherited fields too, and
 * toString appends the parent's text after the cart.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase flow response payload with its cart
 */
public class EcomPurchaseFlowResponsePayload extends EcomPurchaseFlowResponsePayload2 {

    @SerializedName("cart")
    public EcomShoppingCart cart;

    @Override
    public String toString() {
        return "EcomPurchaseFlowResponsePayload{" +
                "cart=" + cart +
                " " + super.toString() +
                '}';
    }
}
