/*
 * Request body with one payment_method string, fixed by the constructor because the private field
 * has no setter.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class SFApplyRequestPayload {

    public SFApplyRequestPayload(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public String toString() {
        // Prints the payment method in quotes, or null if none was given.
        return "SFApplyRequestPayload{" +
                "paymentMethod='" + paymentMethod + '\'' +
                '}';
    }

    @SerializedName("payment_method")
    private String paymentMethod;

}
