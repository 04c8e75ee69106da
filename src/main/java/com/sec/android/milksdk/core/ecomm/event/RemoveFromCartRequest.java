/*
 * Carries both a CompositeCartLineItem and a lineItemId string; the constructor sets neither, so
 * both start null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;

/** A request event on the bus, handled by EcommManager. */
public class RemoveFromCartRequest extends CartRequest {
    public CompositeCartLineItem compositeCartLineItem;
    public String lineItemId;

    public RemoveFromCartRequest() {
    }
}
