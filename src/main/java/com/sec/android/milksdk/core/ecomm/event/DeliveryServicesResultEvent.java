/*
 * Carries a RadonInventoryDeliveryServicesResultPayload that is fixed at construction. The field
 * is final and has no setter, so the reference passed in, null included, stays the same object for
 * the life of the event. The transaction id goes up through EcommResultEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesResultPayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class DeliveryServicesResultEvent extends EcommResultEvent {
    private final RadonInventoryDeliveryServicesResultPayload payload;

    public DeliveryServicesResultEvent(Long transactionId, RadonInventoryDeliveryServicesResultPayload payload) {
        super(transactionId);
        this.payload = payload;
    }

    public RadonInventoryDeliveryServicesResultPayload getPayload() {
        return payload;
    }
}
