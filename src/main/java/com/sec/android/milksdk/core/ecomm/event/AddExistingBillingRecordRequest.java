/*
 * A cart request that carries one existing billing record payload.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartExistingBillingRecordPayload;

/** A request event on the bus, handled by EcommManager. */
public class AddExistingBillingRecordRequest extends CartRequest {
    /**
     * Holds the payload object itself and stays null until the sender sets it.
     */
    public EcomCartExistingBillingRecordPayload billingRecordId;

    public AddExistingBillingRecordRequest() {
    }
}
