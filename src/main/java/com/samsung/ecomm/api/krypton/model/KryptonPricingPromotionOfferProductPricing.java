/*
 * Reuses every field of KryptonPricingPricing as the pricing node of an offer product.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingPromotionOfferProductPricing extends KryptonPricingPricing {}
