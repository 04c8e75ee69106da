package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Body carrying only the payment method type.
 */
public class EcomCartPaymentSamsungPayPayload {
    @c("type")
    public EcomCartPayment.PaymentMethod type;

}
