package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Card expiry fields are Integer, so they are null when absent rather than 0.
 */
public class EcomCartCreditCard {
    @c("card_number")
    public String cardNumber;

    @c("expiration_month")
    public Integer expirationMonth;

    @c("expiration_year")
    public Integer expirationYear;

    @c("card_type")
    public EcomCreditCardType cardType;

    /**
     * Prints cardNumber in full exactly as it is stored in this object.
     */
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
