/*
 * Mutable record with public fields and no behaviour; every field stays null until it is assigned.
 */
package com.sec.android.milksdk.core.net.promotion.model;

/**
 * Where a SKU was bought: the purchase order id, the order's line item id and the order's external
 * reference id.
 */
public class SkuMap {
    public String purchaseOrderId;
    public String lineItemId;
    public String orderId;
}
