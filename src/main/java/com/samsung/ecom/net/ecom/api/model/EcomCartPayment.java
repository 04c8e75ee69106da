/*
 * Payment section of a cart. It holds a billing record id, a payment method, an account provider,
 * billing info and one nested detail object per payment kind: credit card, financing, PayPal and
 * Samsung Pay. paymentMethod is held next to these detail objects, and nothing in this class links
 * the two or checks that they agree.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartPayment {
    @SerializedName("billing_record_id")
    public String billingRecordId;

    @SerializedName("payment_method")
    public PaymentMethod paymentMethod;

    @SerializedName("billing_record_account_provider")
    public EcomBillingAccountProvider billingRecordAccountProvider;

    @SerializedName("billing_info")
    public EcomBillingInfo ecomBillingInfo;

    @SerializedName("credit_card")
    public EcomCartCreditCard creditCard;

    @SerializedName("td_financing")
    public EcomCartTdFinancing tdFinancing;

    @SerializedName("paypal")
    public EcomCartPaypal paypal;

    @SerializedName("samsung_pay")
    public EcomCartPaymentSamsungPayPayload samsungPay;


    /**
     * Each constant maps only from its exact annotated string. CREDITCARD's string is the plain
     * value, so only JSON containing that exact value maps to it.
     */
    public enum PaymentMethod {

        /**
         * The JSON value CreditCard maps here, while Visa and Master each map to their own
         * constant.
         */
        @SerializedName("CreditCard")
        CREDITCARD,

        @SerializedName("Visa")
        VISA,

        @SerializedName("Master")
        MASTER,

        @SerializedName("TDFinancing")
        TD_FINANCING,

        /**
         * The JSON value is SamsungPayDirect, not the constant's name.
         */
        @SerializedName("SamsungPayDirect")
        SAMSUNG_PAY,

        @SerializedName("PayPalCredit")
        PAYPAL_CREDIT,

        @SerializedName("PayPalExpressCheckout")
        PAYPAL_EXPRESS_CHECKOUT
    }

    /**
     * Prints every field, with nested objects shown through their own toString.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "billingInfo=" + ecomBillingInfo +
                ", paymentMethod=" + paymentMethod +
                ", billingRecordAccountProvider=" + billingRecordAccountProvider +
                ", billingRecordId='" + billingRecordId + '\'' +
                ", creditCard=" + creditCard +
                ", tdFinancing=" + tdFinancing +
                ", paypal=" + paypal +
                ", samsungPay=" + samsungPay +
                '}';
    }
}
