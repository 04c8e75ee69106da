/*
 * Holds display text, links, images, SKU and a nested pricing object for one offered product;
 * every field is public and may be null.
 */
package com.samsung.ecomm.api.krypton.model;

/*
 * The product nodes under the productOffers node.
 */
public class KryptonPricingPromotionOfferProduct {

    public String displayPricingSubText;

    public String displayDesc;

    public String displayName;

    public String pdpUrl;

    public KryptonPricingPromotionOfferProductPricing pricing;

    public String productImage;

    public String sku;

    public String thumbnailImage;
}
