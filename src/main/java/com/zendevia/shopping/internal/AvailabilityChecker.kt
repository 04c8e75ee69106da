/*
 * Decides whether picking one attribute value, together with the user's other current selections,
 * matches an available unit of the current product. It collects each available unit's options as a
 * sorted list, builds a candidate list from the selections with the picked value substituted,
 * sorts it and tests whether the set of available lists contains it, logging each stage.
 */
package com.zendevia.shopping.internal

import com.zendevia.common.product.ProductUnitOption
import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.shared.ShoppingState

internal class AvailabilityChecker(
    private val logger: ShoppingLogger
) {

    /**
     * Returns true only when the candidate equals one available unit's option list element by
     * element; for example, selections size M and color red checked with color blue succeed only
     * if some available unit has exactly size M and color blue.
     */
    fun isCombinationAvailable(
        shoppingState: ShoppingState,
        attributeName: String,
        attributeValue: String
    ): Boolean {
        val product = shoppingState.currentProduct
        val userSelections = shoppingState.currentUserSelection
        // Options are sorted so that combinations compare equal regardless of their order.
        val availableProductCombinations = product.units
            .filter { it.isAvailable == true }
            .map { productUnit ->
                productUnit.options.sortedWith(ProductUnitOptionNameSorter())
            }
            .toSet()
        logger.v(
            message = "Available combinations: $availableProductCombinations"
        )
        val currentProductCombination = ArrayList<ProductUnitOption>()
        // The candidate holds one option per user selection; the attribute being checked overrides
        // that selection's current value, and every other selection keeps its own.
        userSelections.forEach { userSelection ->
            if (userSelection.name == attributeName) {
                currentProductCombination.add(
                    ProductUnitOption(
                        name = attributeName,
                        value = attributeValue,
                        category = userSelection.category
                    )
                )
            } else {
                val value = userSelection.selectedOption ?: ""
                currentProductCombination.add(
                    ProductUnitOption(
                        name = userSelection.name,
                        value = value,
                        category = userSelection.category
                    )
                )
            }
        }
        val sortedCurrentCombination = currentProductCombination.sortedWith(ProductUnitOptionNameComparator())
        logger.v(
            message = "Current combination: $sortedCurrentCombination"
        )
        // Whole lists are compared, so a unit with more or fewer options than there are selections
        // never matches.
        val isAvailable = availableProductCombinations.contains(sortedCurrentCombination)
        logger.d(
            message = "isAvailable: $isAvailable"
        )
        return isAvailable
    }
}
