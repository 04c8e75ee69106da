/*
 * Distinct type for an offer product's list price; all fields come from KryptonPrice.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingPromotionOfferProductPricingListPrice extends KryptonPrice {}
