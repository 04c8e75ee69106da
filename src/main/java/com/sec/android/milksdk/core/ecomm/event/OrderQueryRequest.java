/*
 * Declares no fields of its own; all its data comes from GuestOrderEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A request event on the bus, handled by EcommManager. */
public class OrderQueryRequest extends GuestOrderEvent {
    public OrderQueryRequest() {
    }
}
