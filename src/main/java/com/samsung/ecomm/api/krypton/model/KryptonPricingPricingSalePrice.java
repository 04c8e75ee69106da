/*
 * Distinct type for the sale-price node; all fields are inherited from KryptonPrice.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingPricingSalePrice extends KryptonPrice {}
