package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * PayPal request body; the server redirects back to returnUrl or cancelUrl.
 */
public class EcomCartPaymentPayPalPayload {
    @c("type")
    public EcomCartPayment.PaymentMethod type;
    @c("cancel_url")
    public String cancelUrl;
    @c("return_url")
    public String returnUrl;
}
