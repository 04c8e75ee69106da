/*
 * Bundle keys for opening a product page, every value starting with "pdp_".
 */
package com.samsung.ecomm.commons.ui.constants;

/**
 * Argument keys of the product pages. The opener puts its arguments under the KEY_ names and the pages read
 * them under the ARG_/ARGS_KEY_ names, so each pair is one key.
 */
public final class ProductDescriptionConstants {
    public static final String KEY_SKU = "pdp_sku";
    /**
     * Each alias is the same string as its KEY_ partner, so changing the value changes both sides
     * at once.
     */
    public static final String ARG_SKU = KEY_SKU;
    public static final String KEY_PRODUCT_ID = "pdp_product_id";
    public static final String ARGS_KEY_PRODUCT_ID = KEY_PRODUCT_ID;
    /**
     * This key and the ones below have no KEY_/ARG_ twin; both sides must use the one name.
     */
    public static final String ARGS_KEY_SELECTED_VARIANT = "pdp_selected_variant";
    public static final String KEY_CONFIGURATOR_ID = "pdp_configurator_id";
    public static final String ARG_CONFIGURATOR_ID = KEY_CONFIGURATOR_ID;
    public static final String KEY_SAVE_AS_TILE = "pdp_save_as_tile";
    public static final String KEY_ORIGINATING_PAGE = "pdp_originating_page";
    public static final String ARG_PRICE_KEY = "pdp_price_key";
    public static final String ARG_LOADING_DETAILS = "pdp_loading_details";

    private ProductDescriptionConstants() {
    }
}
