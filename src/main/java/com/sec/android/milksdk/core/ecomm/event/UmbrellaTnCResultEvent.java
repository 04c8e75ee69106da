/*
 * Carries the umbrella terms back to the requester; the transaction id given to the constructor
 * pairs it with its request, and terms stays null until assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCResponsePayloadItem;
import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class UmbrellaTnCResultEvent extends BaseEvent {
    public List<EcomUmbrellaTnCResponsePayloadItem> terms;

    public UmbrellaTnCResultEvent(Long transactionId) {
        super(transactionId);
    }
}
