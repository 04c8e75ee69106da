/*
 * Three monthly amounts for a financed device: device payment, insurance payment and a total, each
 * taken as sent. Nothing here adds the first two to get the third.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLineItemFinanceInfo {

    @SerializedName("device_monthly_device_payment")
    public EcomCurrency deviceMonthlyDevicePayment;

    @SerializedName("device_monthly_insurance_payment")
    public EcomCurrency deviceMonthlyInsurancePayment;

    @SerializedName("device_monthly_payment_total")
    public EcomCurrency deviceMonthlyPaymentTotal;

    @Override
    public String toString() {
        // Each amount prints through its own toString, and an absent amount prints as null.
        return "LineItemFinanceInfo{" +
                "deviceMonthlyDevicePayment=" + deviceMonthlyDevicePayment +
                ", deviceMonthlyInsurancePayment=" + deviceMonthlyInsurancePayment +
                ", deviceMonthlyPaymentTotal=" + deviceMonthlyPaymentTotal +
                '}';
    }
}
