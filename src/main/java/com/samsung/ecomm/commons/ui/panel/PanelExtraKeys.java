package com.samsung.ecomm.commons.ui.panel;

/** The argument keys with which the catalogue screens are opened. */
public interface PanelExtraKeys {
    /** The category a category list opens on. */
    String EXTRA_CATEGORY_ID = "com.samsung.ecomm.EXTRA_CATEGORY_ID";
    /** The product (or category) a product or sub-category screen shows. */
    String EXTRA_PRODUCT_ID = "com.samsung.ecomm.EXTRA_PRODUCT_ID";
    /** The sub-category a search opens on. */
    String SUB_CATEGORY_ID_KEY = "com.samsung.ecomm.SUB_CATEGORY_ID";
}
