/*
 * An order payment request that extends BaseRequestEvent rather than CartRequest and names its
 * target through orderId.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartCreditCard;
import com.samsung.ecom.net.ecom.api.model.EcomCreditCardType;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class AddOrderPaymentRequest extends BaseRequestEvent {
    /**
     * All four fields stay null until they are set after construction.
     */
    public String orderId;
    public EcomCartCreditCard paymentMethod;
    public EcomCreditCardType encryptedData;
    public String keyId;

    public AddOrderPaymentRequest() {
    }
}
