/*
 * An address check result that lists alternative addresses.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class AddressCheckResponse extends BaseEvent {
    /**
     * Stays null until the poster fills it in.
     */
    public List<EcomBaseAddress> alternatives;

    public AddressCheckResponse(Long transactionId) {
        super(transactionId);
    }

    /**
     * Reuses the request's transaction id so the answer pairs with that request; a null request
     * throws NullPointerException.
     */
    public AddressCheckResponse(BaseRequestEvent request) {
        super(request.getTransactionId());
    }
}
