/*
 * List, MSRP, regular store sale and sale prices for a product.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingPricing {
    public KryptonPricingPricingListPrice listPriceWithQuantity;
    public KryptonPricingPricingMsrpPrice msrpPrice;
    /**
     * Uses the same sale price type as salePriceWithQuantity.
     */
    public KryptonPricingPricingSalePrice regularStoreSalePrice;
    public KryptonPricingPricingSalePrice salePriceWithQuantity;
}
