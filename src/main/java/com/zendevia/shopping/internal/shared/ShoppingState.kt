/*
 * Holds one product's shopping view: the products list, the product shown, the user's
 * per-attribute choices and key-moment data. Choices change only by copying into a new state.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import com.zendevia.shopping.internal.ProductAttribute

internal data class ShoppingState(
    val productsList: List<Product>,
    val currentUserSelection: List<ProductAttribute>,
    val currentProduct: Product,
    val userIntentionAttribute: ProductAttribute?,
    val currentProductHasKeyMoment: Boolean,
    val onKeyMomentClicked: (() -> Unit)?
) {

    fun findSelectedUnit(): ProductUnit? {
        // Returns the first unit whose every option equals the user's choice for the same name.
        // For example, options Size=M and Color=Red match only if both are chosen; a missing or
        // empty choice fails, and a unit with no options always matches.
        return currentProduct.units.find { unit ->
            val optionsAll = unit.options.all { option ->
                val name = option.name
                val value = option.value
                val userValue = currentUserSelection.find { it.name == name }?.selectedOption
                !userValue.isNullOrEmpty() && value == userValue
            }
            optionsAll
        }
    }

    fun withSelectedAttribute(
        attribute: ProductAttribute,
        attributeValue: String,
    ): ShoppingState {
        val attr = attribute.withSelectedOption(attributeValue)
        // Names are compared exactly here, so callers must pass an attribute that keeps the stored
        // name.
        val newAttrs = currentUserSelection.map {
            if (it.name == attr.name) attr else it
        }
        return copy(
            currentUserSelection = newAttrs
        )
    }

}
