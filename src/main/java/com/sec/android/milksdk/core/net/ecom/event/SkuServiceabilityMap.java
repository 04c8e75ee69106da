/*
 * Read-only pair of a sku and a quantity; both are set once and never checked.
 */
package com.sec.android.milksdk.core.net.ecom.event;

/**
 * One sku and its quantity in a serviceability query (EciConfiguratorServiceabilityInput.skuMap).
 */
public class SkuServiceabilityMap {
    private String sku;
    /**
     * Boxed, so it may be null; a caller that unboxes it would then get a NullPointerException.
     */
    private Integer quantity;

    public SkuServiceabilityMap(String sku, Integer quantity) {
        this.sku = sku;
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
