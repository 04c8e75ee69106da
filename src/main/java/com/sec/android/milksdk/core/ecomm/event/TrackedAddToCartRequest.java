/*
 * Extends AddToCartRequest with one trackingId string that starts null.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A request event on the bus, handled by EcommManager. */
public class TrackedAddToCartRequest extends AddToCartRequest {
    public String trackingId;

    public TrackedAddToCartRequest() {
    }
}
