/*
 * Extends CartRequest, so the cart id and flow template travel together with the parent and child
 * line item ids and two warranty strings, all null until set.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A request event on the bus, handled by EcommManager. */
public class ChildAssurantWarrantyRequest extends CartRequest {
    public String parentLineItemId;
    public String childLineItemId;
    public String warrantySku;
    public String warrantyInfo;

    public ChildAssurantWarrantyRequest() {
    }
}
