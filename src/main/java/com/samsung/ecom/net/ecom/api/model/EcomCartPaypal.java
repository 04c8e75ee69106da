package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * PayPal payment state as returned with the cart.
 */
public class EcomCartPaypal {
    @c("type")
    public EcomCartPayment.PaymentMethod type;
    @c("redirect_url")
    public String redirectUrl;
    @c("cancel_url")
    public String cancelUrl;
    @c("return_url")
    public String returnUrl;
    @c("paypal_status")
    public PaypalStatus paypalStatus;

    public enum PaypalStatus {
        @c("TxInitiated")
        TxInitiated,
        @c("TxSuccess")
        TxSuccess,
        /**
         * Java constant TxFailure is read from and written as the wire string "TxFailed".
         */
        @c("TxFailed")
        TxFailure
    }
}
