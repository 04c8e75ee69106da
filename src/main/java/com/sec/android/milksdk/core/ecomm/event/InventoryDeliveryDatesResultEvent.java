/*
 * Carries a RadonDeliveryDatesAPIResultPayload fixed at construction, the same payload type that
 * OrderDeliveryDatesResultEvent holds. The field is final and has no setter, so the reference
 * passed in, even null, never changes afterwards.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class InventoryDeliveryDatesResultEvent extends EcommResultEvent {
    private final RadonDeliveryDatesAPIResultPayload payload;

    public InventoryDeliveryDatesResultEvent(Long transactionId, RadonDeliveryDatesAPIResultPayload payload) {
        super(transactionId);
        this.payload = payload;
    }

    public RadonDeliveryDatesAPIResultPayload getPayload() {
        return payload;
    }
}
