/*
 * Request body giving a payment method type together with the cancel and return URLs sent with it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartPaymentPayPalPayload {
    @SerializedName("type")
    public EcomCartPayment.PaymentMethod type;
    @SerializedName("cancel_url")
    public String cancelUrl;
    @SerializedName("return_url")
    public String returnUrl;
}
