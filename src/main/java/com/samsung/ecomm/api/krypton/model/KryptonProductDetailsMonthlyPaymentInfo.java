/*
 * Wraps the device_monthly_payment node, the only key this class reads.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonProductDetailsMonthlyPaymentInfo {
	@SerializedName("device_monthly_payment")
	public KryptonProductDetailsDeviceMonthlyPayment deviceMonthlyPayment;
}
