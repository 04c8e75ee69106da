/*
 * Expiry month and year travel as JSON integers, and card type as an EcomCreditCardType name.
 * Under Gson defaults, null fields are left out, so the encrypted block omits them.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Card details that are turned into JSON and encrypted as one block before they are sent.
 */
public class EcomEncryptedPaymentPayload {
    @SerializedName("card_type")
    public EcomCreditCardType cardType;

    @SerializedName("card_number")
    public String cardNumber;

    @SerializedName("expiration_month")
    public Integer expirationMonth;

    @SerializedName("expiration_year")
    public Integer expirationYear;

    @SerializedName("security_code")
    public String securityCode;
}
