package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Each payment method has its own optional detail field; the unused ones stay null.
 */
public class EcomCartPayment {
    @c("billing_record_id")
    public String billingRecordId;

    @c("payment_method")
    public PaymentMethod paymentMethod;

    @c("billing_record_account_provider")
    public EcomBillingAccountProvider billingRecordAccountProvider;

    @c("billing_info")
    public EcomBillingInfo ecomBillingInfo;

    @c("credit_card")
    public EcomCartCreditCard creditCard;

    @c("td_financing")
    public EcomCartTdFinancing tdFinancing;

    @c("paypal")
    public EcomCartPaypal paypal;

    @c("samsung_pay")
    public EcomCartPaymentSamsungPayPayload samsungPay;


    /**
     * Each constant maps only from its exact annotated string. CREDITCARD's string begins with an
     * apostrophe, so only JSON containing that exact value maps to it.
     */
    public enum PaymentMethod {

        @c("'CreditCard")
        CREDITCARD,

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

    /**
     * Includes the full nested credit card output, which prints the card number as stored.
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
