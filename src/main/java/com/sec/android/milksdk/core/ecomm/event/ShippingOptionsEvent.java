/*
 * Carries a list of ShippingOption values; the list starts null, so an absent list differs from an
 * empty one.
 */
package com.sec.android.milksdk.core.ecomm.event;

import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ShippingOptionsEvent extends BaseEvent {
    public List<ShippingOption> shippingOptions;

    public ShippingOptionsEvent(Long transactionId) {
        super(transactionId);
    }
}
