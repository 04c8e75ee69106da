/*
 * The answer to setting a warranty on a line item. The elapsed time, status and cart go to
 * EcbResponse, while the line item id and serial number are kept here so handlers know which item
 * and serial the call concerned.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** The cart after a warranty was set on a line item, with that line item and the serial number sent. */
public class EcbCartAssurantWarrantyInfoResponse extends EcbResponse<EcomShoppingCart> {

    private final String lineItemId;
    private final String serialNumber;

    public EcbCartAssurantWarrantyInfoResponse(long elapsedTime, RetroResponseCode status, EcomShoppingCart result, String lineItemId, String serialNumber) {
        super(elapsedTime, status, result);
        // Stored exactly as the caller passed them, not read back from the returned cart, so they
        // stay available even when the result is null.
        this.lineItemId = lineItemId;
        this.serialNumber = serialNumber;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
