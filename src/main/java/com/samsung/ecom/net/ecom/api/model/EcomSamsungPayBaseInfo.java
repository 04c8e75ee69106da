/*
 * Payment fields shared by its subclasses: the method, recurring flag, last four card digits,
 * cryptogram and billing info.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSamsungPayBaseInfo {

    @SerializedName("method")
    public String method;

    @SerializedName("recurring_payment")
    public boolean recurringPayment;

    @SerializedName("card_last_4digits")
    public String cardLast4Digits;

    @SerializedName("cryptogram")
    public EcomSPayCryptoGram cryptogram;

    @SerializedName("billing_info")
    public EcomBillingInfo billingInfo;
}
