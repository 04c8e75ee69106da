package com.samsung.ecomm.commons.ui.panel;

/** The argument keys and values with which the product list screens are opened. */
public interface PanelPageKeys {
    /** The category a product list shows. */
    String CATEGORY_ID_KEY = "com.samsung.ecomm.CATEGORY_ID";
    /** The category value that stands for every category. */
    String ALL_CATEGORIES_KEY = "all";
}
