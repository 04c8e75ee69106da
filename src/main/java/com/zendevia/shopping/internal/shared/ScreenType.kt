/*
 * Reordering the constants moves the pages, since the ordinal is the page index.
 */
package com.zendevia.shopping.internal.shared

/** The pages of the shopping sheet, in pager order (the ordinal is the page index). */
enum class ScreenType {
    PRODUCTS,
    PRODUCT_DETAILS,
    PRODUCT_OPTIONS,
    CUSTOM_CHECKOUT,
}
