/*
 * Holds an EcomBaseAddress in address, left null by the constructor until the poster fills it in.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ShippingAddressResultEvent extends EcommResultEvent {
    public EcomBaseAddress address;

    public ShippingAddressResultEvent(Long transactionId) {
        super(transactionId);
    }
}
