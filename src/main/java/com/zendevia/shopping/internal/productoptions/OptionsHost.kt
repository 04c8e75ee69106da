/*
 * Receives the attribute and the chosen value that an option row's click passes to onOptionClick.
 */
package com.zendevia.shopping.internal.productoptions

import com.zendevia.shopping.internal.ProductAttribute

/**
 * The screen that hosts the options list; OptionsAdapter hands it the option the user tapped.
 */
internal interface OptionsHost {
    fun onOptionClick(attribute: ProductAttribute, selectedValue: String)
}
