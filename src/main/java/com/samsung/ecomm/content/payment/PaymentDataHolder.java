package com.samsung.ecomm.content.payment;

/**
 * Lets payment data objects report which fixed payment method kind they hold.
 */
public interface PaymentDataHolder {
	enum TYPE {CreditCard, CartCreditCard, PayWithCreditCard, Paypal, PaypalCredit, SamsungPay, TDFinance};

	TYPE getType();
}
