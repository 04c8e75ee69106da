/*
 * Returns an order search result together with the term that was searched; the constructor sets
 * only the transaction id, so both fields start null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class OrderSearchResultEvent extends BaseEvent {
    public EcomOrderContainerSearch orderSearch;
    public String searchTerm;

    public OrderSearchResultEvent(Long transactionId) {
        super(transactionId);
    }
}
