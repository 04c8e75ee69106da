/*
 * Adds a list of line item ids to CartRequest. The getter returns that same list object, not a
 * copy, so changes made through it affect the request.
 */
package com.sec.android.milksdk.core.ecomm.event;

import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class DeleteLineItemsRequest extends CartRequest {
    public List<String> lineItemIds;
    public DeleteLineItemsRequest() {
    }

    public List<String> getLineItemIds() {
        return lineItemIds;
    }
}
