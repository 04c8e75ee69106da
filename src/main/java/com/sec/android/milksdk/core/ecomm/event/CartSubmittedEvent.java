/*
 * Puts an EcomShoppingCartSubmissionResponse in a public field beside the transaction id. The
 * constructor leaves response null, so it has to be assigned after the event is built.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class CartSubmittedEvent extends BaseEvent {
    public EcomShoppingCartSubmissionResponse response;

    public CartSubmittedEvent(Long transactionId) {
        super(transactionId);
    }
}
