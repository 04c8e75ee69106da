/*
 * Carries only a list of sku strings, which is null until the sender assigns one.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class SyndicateProductsRequest extends BaseRequestEvent {
    public List<String> sku;

    public SyndicateProductsRequest() {
    }
}
