/*
 * Adds a line item id string and a serial number string to EcommResultEvent. Both start null,
 * because the constructor sets only the transaction id.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ChildAssurantWarrantyResultEvent extends EcommResultEvent {
    public String lineItemId;
    public String serialNumber;

    public ChildAssurantWarrantyResultEvent(Long transactionId) {
        super(transactionId);
    }
}
