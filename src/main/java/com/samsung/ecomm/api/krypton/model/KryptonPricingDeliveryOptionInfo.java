/*
 * A delivery option with a description, pricing and SKU, used for installation and haul-away.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingDeliveryOptionInfo {
    public String description;
    public KryptonPricingPricing pricing;
    public String sku;
}
