/*
 * Distinct type for an offer product's sale price; all fields come from KryptonPrice.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingPromotionOfferProductPricingSalePrice extends KryptonPrice {}
