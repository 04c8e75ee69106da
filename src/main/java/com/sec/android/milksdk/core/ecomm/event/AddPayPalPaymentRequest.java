/*
 * A cart request that carries a PayPal payload.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayPalPayload;

/** A request event on the bus, handled by EcommManager. */
public class AddPayPalPaymentRequest extends CartRequest {
    /**
     * Null until set, since the no-argument constructor leaves it unset.
     */
    public EcomCartPaymentPayPalPayload payPalToken;

    public AddPayPalPaymentRequest() {
    }
}
