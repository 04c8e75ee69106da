/*
 * Pairs the installation and haul-away delivery options.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingHAInfo {
    public KryptonPricingDeliveryOptionInfo installation;
    public KryptonPricingDeliveryOptionInfo haulaway;
}
