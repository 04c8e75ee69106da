/*
 * Holds the product list state and the set of products already reported as seen. The list state is
 * derived from the shared state holder's product flow. Clicks are sent as events, then handed to
 * the shared holder together with a callback built from ProductDetailsOpenerAnimated.
 */
package com.zendevia.shopping.internal.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.shopping.ProductCardsOptions
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingViewOptions
import com.zendevia.shopping.internal.shared.ProductDetailsOpenerAnimated
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.shared.ShoppingStateHolder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class ProductsViewModel(
    version: PlayerVersion,
    shoppingSharedViewModel: ShoppingStateHolder,
    val localeProvider: LocaleProvider,
    shoppingImpl: ShoppingImpl,
) : ViewModel() {
    val playerVersion: PlayerVersion = version
    val sharedViewModel: ShoppingStateHolder = shoppingSharedViewModel
    /**
     * Read once at construction, so later changes to the view options are not seen here.
     */
    val viewOptions: ShoppingViewOptions = shoppingImpl.viewOptions.value
    /**
     * Eager sharing starts collecting as soon as the view model exists, and readers see an empty
     * list until the first state arrives.
     */
    val productsState =
        ProductsStateFlow(
            shoppingSharedViewModel.productStateFlow,
            this@ProductsViewModel,
        ).stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ProductsState(productsItems = emptyList()),
        )
    /**
     * Lives as long as the view model, so it outlasts view recreation. The fragment fills it, and
     * a ClearSignal empties it.
     */
    val trackedProducts: MutableSet<Product> = mutableSetOf()
    val sharedStateFlow = shoppingSharedViewModel.sideEffectsFlow

    /**
     * A product of the list was tapped: the click is tracked, then the host's card listener may
     * take it over; if it does not, the details page opens over the list (back returns to it).
     */
    fun onProductClicked(product: Product) {
        // The event records whether custom product cards are configured.
        sharedViewModel.sendEvent(
            ShoppingEvent.ClickProductListItem(
                isCustomProductCard = viewOptions.productCardsOptions is ProductCardsOptions.Custom,
                productPayload = product.toProductPayload(),
            )
        )
        sharedViewModel.onProductCardClicked(product, ProductDetailsOpenerAnimated(sharedViewModel, product)::invoke)
    }
}
