/*
 * A cart card payment carrying the card, its encrypted form and a key id.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartCreditCard;
import com.samsung.ecom.net.ecom.api.model.EcomCreditCardType;

/** A request event on the bus, handled by EcommManager. */
public class AddPaymentRequest extends CartRequest {
    public EcomCartCreditCard paymentMethod;
    public EcomCreditCardType encryptedData;
    public String keyId;
    /**
     * A primitive field, so it is false unless set.
     */
    public boolean billingAddress;

    public AddPaymentRequest() {
    }
}
