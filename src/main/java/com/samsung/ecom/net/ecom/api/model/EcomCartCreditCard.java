/*
 * Card details for a cart payment: card number, expiry month and year, and card type. The expiry
 * values are boxed, so they read as null when absent rather than 0.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartCreditCard {
    @SerializedName("card_number")
    public String cardNumber;

    @SerializedName("expiration_month")
    public Integer expirationMonth;

    @SerializedName("expiration_year")
    public Integer expirationYear;

    @SerializedName("card_type")
    public EcomCreditCardType cardType;

    @Override
    public String toString() {
        return "CartCreditCard{" +
                "cardNumber='" + cardNumber + '\'' +
                ", expirationMonth='" + expirationMonth + '\'' +
                ", expirationYear=" + expirationYear +
                ", cardType='" + cardType + '\'' +
            '}';
    }
}
