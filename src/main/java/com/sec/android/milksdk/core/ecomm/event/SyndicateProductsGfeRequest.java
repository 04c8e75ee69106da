/*
 * Carries a list of sku strings and a liveFinanceInfo flag; the list starts null and the flag
 * false.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class SyndicateProductsGfeRequest extends BaseRequestEvent {
    public List<String> sku;
    public boolean liveFinanceInfo;

    public SyndicateProductsGfeRequest() {
    }
}
