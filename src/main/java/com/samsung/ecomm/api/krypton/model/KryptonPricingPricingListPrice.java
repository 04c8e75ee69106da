/*
 * Distinct Gson target for a list-price node; every field comes from KryptonPrice.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingPricingListPrice extends KryptonPrice {}
