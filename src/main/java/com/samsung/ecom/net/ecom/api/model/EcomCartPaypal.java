/*
 * Gson model of a redirect-based payment: the method type, the redirect, cancel and return URLs,
 * and a status enum.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartPaypal {
    @SerializedName("type")
    public EcomCartPayment.PaymentMethod type;
    @SerializedName("redirect_url")
    public String redirectUrl;
    @SerializedName("cancel_url")
    public String cancelUrl;
    @SerializedName("return_url")
    public String returnUrl;
    @SerializedName("paypal_status")
    public PaypalStatus paypalStatus;

    /**
     * The wire string "TxFailed" maps to the constant TxFailure, so code must compare against
     * TxFailure. A status string that matches none of the three is read as null.
     */
    public enum PaypalStatus {
        @SerializedName("TxInitiated")
        TxInitiated,
        @SerializedName("TxSuccess")
        TxSuccess,
        @SerializedName("TxFailed")
        TxFailure
    }
}
