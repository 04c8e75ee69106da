/*
 * Asks for one address to be checked; it extends BaseRequestEvent, not a cart request.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class AddressCheckRequest extends BaseRequestEvent {
    /**
     * Stays null until the sender sets it.
     */
    public EcomBaseAddress address;

    public AddressCheckRequest() {
    }
}
