/*
 * Sale and list prices, each with an amount and a currency.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingOfferPricing {
    public KryptonPrice salePriceWithQuantity;
    public KryptonPrice listPriceWithQuantity;
}
