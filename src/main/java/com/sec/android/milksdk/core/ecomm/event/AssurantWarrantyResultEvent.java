/*
 * A warranty result that names the warranty line item, the line item it covers and a serial
 * number.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class AssurantWarrantyResultEvent extends EcommResultEvent {
    /**
     * All three strings start null.
     */
    public String warrantyLineItemId;
    public String lineItemId;
    public String serialNumber;

    public AssurantWarrantyResultEvent(Long transactionId) {
        super(transactionId);
    }
}
