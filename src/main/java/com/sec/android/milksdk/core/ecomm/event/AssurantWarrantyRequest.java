/*
 * Ties a warranty sku and warranty info to one cart line item.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A request event on the bus, handled by EcommManager. */
public class AssurantWarrantyRequest extends CartRequest {
    public String lineItemId;
    public String warrantySku;
    public String warrantyInfo;

    public AssurantWarrantyRequest() {
    }
}
