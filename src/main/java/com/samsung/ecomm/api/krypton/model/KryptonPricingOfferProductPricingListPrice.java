/*
 * A KryptonPrice with no fields of its own.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingOfferProductPricingListPrice extends KryptonPrice {
}
