/*
 * Gson model of one cart payment: the type enum selects the payment method, and the credit_card,
 * net_banking and cost_split objects carry that method's details.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartPayment4 {
    @SerializedName("type")
    public Type type;
    @SerializedName("cost_split")
    public EcomCartCostSplit costSplit;
    @SerializedName("credit_card")
    public EcomCartCreditCard creditCard;
    @SerializedName("net_banking")
    public EcomCartNetBanking netBanking;

    /**
     * The output lists only type and creditCard; costSplit and netBanking never appear in it.
     */
    @Override
    public String toString() {
        return EcomCartPayment4.class.getSimpleName() +
                "{" +
                ", type=" + type +
                ", creditCard=" + creditCard +
                "}";
    }

    /**
     * Gson matches the wire strings in the annotations, not the constant names, so
     * "SamsungPayDirect" is read as SAMSUNG_PAY. A string that matches none of them is read as
     * null.
     */
    public enum Type {
        /**
         * The serialized name is the plain string, so only that exact string maps to CREDITCARD.
         */
        @SerializedName("CreditCard")
        CREDITCARD,
        @SerializedName("NetBanking")
        NET_BANKING,
        @SerializedName("Visa")
        VISA,
        @SerializedName("Master")
        MASTER,
        @SerializedName("TDFinancing")
        TD_FINANCING,
        @SerializedName("SamsungPayDirect")
        SAMSUNG_PAY,
        @SerializedName("PayPalCredit")
        PAYPAL_CREDIT,
        @SerializedName("PayPalExpressCheckout")
        PAYPAL_EXPRESS_CHECKOUT
    }
}
