package com.samsung.ecomm.api.krypton.model;

/**
 * These are primitive booleans, so a missing key reads as false.
 */
public class KryptonCatalogProductConfigurator {
    public KryptonCatalogProductConfiguratorPricing pricing;

    // Indicated that PDP supports Configurator
    public boolean showConfigurator;

    /**
     * The snake_case field names are the JSON keys themselves.
     */
    public String configurator_cta;

    // URL for Full Configurator
    public String configurator_url;

    // Indicates if full or simple configurator is used
    public boolean pdp_configurator;

    // simple configurator URL
    public String simple_configurator_url;
}
