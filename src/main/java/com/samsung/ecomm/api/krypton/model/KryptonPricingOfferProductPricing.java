/*
 * Reuses every pricing field from KryptonPricingPricing and adds none of its own.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingOfferProductPricing extends KryptonPricingPricing {
}
