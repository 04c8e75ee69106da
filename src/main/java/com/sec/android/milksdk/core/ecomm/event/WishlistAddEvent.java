/*
 * A wishlist-add event with no payload; it is either created bare or tied to an earlier request
 * through that request's transaction id.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent;

/** A request event on the bus, handled by EcommManager. */
public class WishlistAddEvent extends BaseRequestEvent {
    public WishlistAddEvent() {
    }

    /** Tells of a wishlist change made for the given request; carries its transaction id. */
    public WishlistAddEvent(PlatformEvent request) {
        // Copies the request's transaction id so this event pairs with that request; a null
        // request throws a NullPointerException here.
        transactionId = request.getTransactionId();
    }
}
