/*
 * Monthly device payment as a boxed Float amount, null when absent, plus a currency string.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsDeviceMonthlyPayment {
	public Float amount;
	public String currency;
}
