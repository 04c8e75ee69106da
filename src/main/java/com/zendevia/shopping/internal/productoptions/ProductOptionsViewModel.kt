/*
 * Holds the values ProductOptionsMapper reads and exposes optionsFlow, which is built from the
 * shared product state flow. Selecting an option is passed on to the shared state holder by
 * attribute name.
 */
package com.zendevia.shopping.internal.productoptions

import androidx.lifecycle.ViewModel
import com.zendevia.common.player.PlayerVersion
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.ProductAttribute
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.shared.ShoppingStateHolder

internal class ProductOptionsViewModel(version: PlayerVersion, shoppingSharedViewModel: ShoppingStateHolder, availabilityChecker: AvailabilityChecker, shoppingImpl: ShoppingImpl) : ViewModel() {
    val playerVersion = version
    val sharedViewModel = shoppingSharedViewModel
    val availabilityChecker = availabilityChecker
    /**
     * This is read once, when the view model is built; this field keeps that value.
     */
    val shoppingViewOptions = shoppingImpl.viewOptions.value
    /**
     * Declared after the fields the mapper reads, so they are already set when this view model is
     * passed in.
     */
    val optionsFlow = ProductOptionsStateFlow(shoppingSharedViewModel.productStateFlow, this)

    fun selectOption(attribute: ProductAttribute, selectedValue: String) {
        sharedViewModel.onOptionSelected(attribute.name, selectedValue)
    }

    companion object {
        internal const val DEFAULT_VALUE = 0
    }
}
