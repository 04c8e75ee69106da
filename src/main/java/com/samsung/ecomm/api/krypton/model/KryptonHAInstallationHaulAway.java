/*
 * A description and a SKU for a home appliance installation or haul-away item.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonHAInstallationHaulAway {
    public String description;
    public String sku;
}
