/*
 * Starting price text, a numeric price offset and optional financing terms for a configurator.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonCatalogProductConfiguratorPricing {
    public String startingPriceSubText;
    public Float startingPriceOffset;
    public KryptonCatalogProductConfiguratorFinanceInfo financeInfo;

}
