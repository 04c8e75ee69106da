/*
 * Declares no fields, so it adds nothing to BaseRequestEvent beyond its type.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class SyndicateProductsRequestEvent extends BaseRequestEvent {
    public SyndicateProductsRequestEvent() {
    }
}
