/*
 * Two-value theme switch; ShoppingViewOptions defaults to DARK.
 */
package com.zendevia.shopping

/** Colour scheme of the shopping screens. */
enum class ShoppingTheme {
    LIGHT,
    DARK,
}
