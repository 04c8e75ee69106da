/*
 * Adds a single parent line item id and a list of child line item ids to the inherited CartRequest
 * fields.
 */
package com.sec.android.milksdk.core.ecomm.event;

import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class DeleteChildLineItemsRequest extends CartRequest {
    public String parentLineItemId;
    public List<String> childLineItemIds;

    public DeleteChildLineItemsRequest() {
    }
}
