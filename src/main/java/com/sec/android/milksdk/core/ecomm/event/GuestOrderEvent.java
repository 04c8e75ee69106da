/*
 * Carries an EcomGuestSearchPayload in a public field. The constructor leaves it null, so it has
 * to be assigned separately after the event is built.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class GuestOrderEvent extends BaseRequestEvent {
    public EcomGuestSearchPayload payload;

    public GuestOrderEvent() {
    }
}
