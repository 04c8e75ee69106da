/*
 * Request body that carries only the payment method type, under the "type" key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartPaymentSamsungPayPayload {
    @SerializedName("type")
    public EcomCartPayment.PaymentMethod type;

}
