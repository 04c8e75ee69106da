package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Gson maps each field by the wire name in its annotation, so renaming a Java field is safe but
 * changing an annotation string changes the JSON key.
 */
public class EcomCartPayment4 {
    @c("type")
    public Type type;
    @c("cost_split")
    public EcomCartCostSplit costSplit;
    @c("credit_card")
    public EcomCartCreditCard creditCard;
    @c("net_banking")
    public EcomCartNetBanking netBanking;

    @Override
    public String toString() {
        return EcomCartPayment4.class.getSimpleName() +
                "{" +
                ", type=" + type +
                ", creditCard=" + creditCard +
                "}";
    }

    public enum Type {
        /**
         * The serialized name includes a leading apostrophe, so only the exact string with that
         * quote maps to CREDITCARD.
         */
        @c("'CreditCard")
        CREDITCARD,
        @c("NetBanking")
        NET_BANKING,
        @c("Visa")
        VISA,
        @c("Master")
        MASTER,
        @c("TDFinancing")
        TD_FINANCING,
        @c("SamsungPayDirect")
        SAMSUNG_PAY,
        @c("PayPalCredit")
        PAYPAL_CREDIT,
        @c("PayPalExpressCheckout")
        PAYPAL_EXPRESS_CHECKOUT
    }
}
