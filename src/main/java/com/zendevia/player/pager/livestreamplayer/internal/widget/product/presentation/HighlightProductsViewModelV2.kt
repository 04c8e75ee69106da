/*
 * Keeps the set of products highlighted during one livestream, plus the product list that
 * highlights are drawn from, and publishes both as UI state. The constructor reads the
 * livestream's products from its feed element. The init block then subscribes, in viewModelScope,
 * to product updates, highlight events and sold-out events. Most handlers look up products by
 * internalId in the shared `products` list, turn matches into HighlightedItemV2 values priced for
 * the current locale, and push a new state through updateScreenState. The `impressions` set
 * records which highlighted products were already reported, so onImpressed reports each one only
 * once until it is unhighlighted or reset.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.Product
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent
import com.zendevia.shopping.internal.getPriceLabels
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale

internal class HighlightProductsViewModelV2(
    private val livestreamId: String,
    private val localeProvider: LocaleProvider,
    private val updateProductEventsRepository: UpdateProductEventsRepository?,
    private val highlightProductEventsRepository: HighlightProductEventsRepository,
    private val soldOutProductEventsRepository: SoldOutProductEventsRepository?,
    playerFeedElementRepository: PlayerFeedElementRepository,
) : ViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException during construction when the repository has
     * no feed element for livestreamId, so the view model cannot exist without one.
     */
    private val feedElement =
        requireNotNull(playerFeedElementRepository.getFeedElementById(livestreamId)) {
            "FeedElement with id $livestreamId not found"
        }
    /**
     * Replaced as a whole by update events, sold-out events and handleProductsUpdate. Every
     * highlight lookup reads it, so an event naming a product missing from this list is ignored.
     */
    private var products: List<Product> = feedElement.products

    private val _uiState = MutableStateFlow(HighlightProductsStateV2())
    val uiState: StateFlow<HighlightProductsStateV2> = _uiState

    /**
     * One-shot UI actions, kept separate from the persistent uiState and fed by sendScreenAction.
     */
    private val _actions = SingleEventFlow<UiAction>()
    val actions: SharedFlow<UiAction> = _actions

    // Products already reported through onImpressed
    private val impressions = mutableSetOf<Product>()

    /**
     * Reports only highlighted products not yet in impressions. For example, highlighted {A, B}
     * with impressions {A} invokes the callback for B alone and then adds B. The products are
     * recorded even when the callback is null, so they are not reported later.
     */
    fun onImpressed(onProductImpression: ((Product) -> Unit)?) {
        val highlightedProductIds = _uiState.value.highlightedItems
            .map { it.id }
            .toSet()

        // Matches by internalId rather than by equality, because copies of the same product with
        // changed fields would otherwise count as new.
        val products = products.filter { product ->
            highlightedProductIds.contains(product.internalId) &&
                impressions.none { it.internalId == product.internalId }
        }
        products.forEach { onProductImpression?.invoke(it) }
        impressions.addAll(products)
    }

    /**
     * Runs after the properties declared above it, so products and the initial state exist before
     * any collector starts.
     */
    init {
        observeUpdateProductsEvents()
        observeHighlightEvents()
        observeSoldOutEvents()
    }

    private fun handleDisableProduct(it: SoldOutProductEvent.SingleProduct.Disabled) {
        handleSoldOutProductStatus(
            soldOutProductEvent = it,
            isDisable = true,
        )
    }

    private fun handleEnableProduct(it: SoldOutProductEvent.SingleProduct.Enabled) {
        handleSoldOutProductStatus(
            soldOutProductEvent = it,
            isDisable = false,
        )
    }

    /**
     * Adds the matching products to the current highlights instead of replacing them. When no id
     * matches, it returns early and the state is left untouched.
     */
    private fun handleMultipleHighlight(livestreamProducts: List<LivestreamProduct>) {
        val highlightingProductsIds = livestreamProducts.map { it.id }
        val highlightProducts = products.filter {
            highlightingProductsIds.contains(it.internalId)
        }
        if (highlightProducts.isEmpty()) return

        val highlightedItems = highlightProducts.map {
            toHighlightedItem(it, localeProvider.locale)
        }.toSet()
        updateScreenState(
            _uiState.value.copy(
                highlightedItems = _uiState.value.highlightedItems + highlightedItems
            )
        )
    }

    /**
     * Besides removing the items, it drops their impressions, so a later highlight of the same
     * product is reported again by onImpressed.
     */
    private fun handleMultipleUnHighlight(livestreamProducts: List<LivestreamProduct>) {
        val highlightingProductsIds = livestreamProducts.map { it.id }
        val highlightProducts = products.filter {
            highlightingProductsIds.contains(it.internalId)
        }
        if (highlightProducts.isEmpty()) return

        val unHighlightedItems = mutableListOf<HighlightedItemV2>()
        highlightProducts.forEach { product ->
            impressions.removeAll {
                it.internalId == product.internalId
            }

            unHighlightedItems.add(
                toHighlightedItem(
                    product = product,
                    locale = localeProvider.locale,
                )
            )
        }
        // Items are removed by id, so a highlighted item whose price labels, locale or product
        // fields have changed since it was added is removed as well.
        updateScreenState(
            _uiState.value.copy(
                highlightedItems = _uiState.value.highlightedItems.filterNot { item ->
                    unHighlightedItems.any { it.id == item.id }
                }.toSet()
            )
        )
    }

    /**
     * Replaces the whole highlight set with the event's products and clears every impression. When
     * no id matches, the result is an empty set; the multiple-highlight path returns early
     * instead.
     */
    private fun handleReset(it: HighlightProductEvent.Reset) {
        val highlightingProductsIds = it.highlightProducts.map { it.id }
        val highlightProducts = products.filter {
            highlightingProductsIds.contains(it.internalId)
        }
        impressions.clear()
        updateScreenState(
            uiState.value.copy(
                highlightedItems = highlightProducts.map {
                    toHighlightedItem(it, localeProvider.locale)
                }.toSet()
            )
        )
    }

    /**
     * Each product becomes disabled exactly when the event lists it. For example, products A
     * (disabled) and B with disabledProducts [B] yields A enabled and B disabled.
     */
    private fun handleResetDisabledProduct(it: SoldOutProductEvent.Reset) {
        products = products.map { product ->
            product.copy(
                isDisabled = it.disabledProducts.any { product.internalId == it.id }
            )
        }

        val disabledProductIds = it.disabledProducts.map { it.id }
        // Highlighted items are rebuilt from their own stored product copy rather than from the
        // refreshed list.
        val highlightItems = _uiState.value.highlightedItems
            .map { currentItem ->
                if (disabledProductIds.contains(currentItem.id)) {
                    currentItem.copy(
                        isAvailable = false,
                        product = currentItem.product.copy(
                            isDisabled = true,
                        )
                    )
                } else {
                    // Re-enabled items clear isDisabled and take isAvailable from the updated
                    // product.
                    currentItem.product.copy(
                        isDisabled = false,
                    ).let { product ->
                        currentItem.copy(
                            isAvailable = product.isAvailable,
                            product = product
                        )
                    }
                }
            }.toSet()

        updateScreenState(
            _uiState.value.copy(
                highlightedItems = highlightItems
            )
        )
    }

    /**
     * A single highlight replaces the set with one item, unlike the multiple-highlight path, which
     * adds to it.
     */
    private fun handleSingleHighlight(livestreamProduct: LivestreamProduct) {
        val highlightProduct = products.find { it.internalId == livestreamProduct.id } ?: return
        val highlightedItem = toHighlightedItem(highlightProduct, localeProvider.locale)
        updateScreenState(
            _uiState.value.copy(
                highlightedItems = setOf(highlightedItem)
            )
        )
    }

    /**
     * Emits inside a launched coroutine because emit is a suspending call.
     */
    fun sendScreenAction(action: UiAction) {
        viewModelScope.launch {
            _actions.emit(action)
        }
    }

    /**
     * Removes the item by id and forgets its impression, so a later highlight is reported again.
     */
    private fun handleSingleUnHighlight(livestreamProduct: LivestreamProduct) {
        val unHighlightProduct = products.find { it.internalId == livestreamProduct.id } ?: return
        val unHighlightedItem = toHighlightedItem(
            product = unHighlightProduct,
            locale = localeProvider.locale,
        )

        val updateState = _uiState.value.copy(
            highlightedItems = uiState.value.highlightedItems
                .filterNot { it.id == unHighlightedItem.id }
                .toSet()
        )
        impressions.removeAll {
            it.internalId == livestreamProduct.id
        }

        updateScreenState(updateState)
    }

    /**
     * Flips isDisabled on the product with the event's id and captures the updated copy. Only if
     * such a product exists is the matching highlighted item refreshed with the new product and
     * its isAvailable.
     */
    private fun handleSoldOutProductStatus(
        soldOutProductEvent: SoldOutProductEvent.SingleProduct,
        isDisable: Boolean,
    ) {
        var matchingProduct: Product? = null

        products = products.map {
            if (it.internalId == soldOutProductEvent.product.id) {
                // update product disabling status
                it.copy(
                    isDisabled = isDisable
                ).also { matchingProduct = it }
            } else {
                it
            }
        }

        matchingProduct?.let { product ->
            val updatedHighlightedItems =
                _uiState.value.highlightedItems.map { currentHighlight ->
                    if (currentHighlight.id == product.internalId) {
                        currentHighlight.copy(
                            isAvailable = product.isAvailable,
                            product = product
                        )
                    } else {
                        currentHighlight
                    }
                }.toSet()
            updateScreenState(
                _uiState.value.copy(
                    highlightedItems = updatedHighlightedItems
                )
            )
        }
    }

    /**
     * Events are handled one after another in viewModelScope, and null emissions are dropped
     * before the when.
     */
    private fun observeHighlightEvents() {
        highlightProductEventsRepository
            .highlightProductEventsFlow
            .filterNotNull()
            .onEach {
                when (it) {
                    is HighlightProductEvent.SingleProduct.Highlighted -> {
                        handleSingleHighlight(it.product)
                    }

                    is HighlightProductEvent.SingleProduct.UnHighlighted -> {
                        handleSingleUnHighlight(it.product)
                    }

                    is HighlightProductEvent.MultipleProduct.Highlighted -> {
                        handleMultipleHighlight(it.products)
                    }

                    is HighlightProductEvent.MultipleProduct.UnHighlighted -> {
                        handleMultipleUnHighlight(it.products)
                    }

                    is HighlightProductEvent.Reset -> {
                        handleReset(it)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * When no sold-out repository is given, nothing is collected and products keep their initial
     * disabled flags.
     */
    private fun observeSoldOutEvents() {
        soldOutProductEventsRepository
            ?.soldOutProductEventFlow
            ?.filterNotNull()
            ?.onEach {
                when (it) {
                    is SoldOutProductEvent.SingleProduct.Disabled -> {
                        handleDisableProduct(it)
                    }

                    is SoldOutProductEvent.SingleProduct.Enabled -> {
                        handleEnableProduct(it)
                    }

                    is SoldOutProductEvent.Reset -> {
                        handleResetDisabledProduct(it)
                    }
                }
            }
            ?.launchIn(viewModelScope)
    }

    /**
     * Replaces the product list only. Existing highlighted items keep their old product data until
     * a later event or handleProductsUpdate rebuilds them.
     */
    private fun observeUpdateProductsEvents() {
        updateProductEventsRepository?.updateProductsEventsFlow
            ?.filterNotNull()
            ?.onEach { updateEvent ->
                products = updateEvent
            }?.launchIn(viewModelScope)
    }

    /**
     * Price labels are formatted with the locale passed at call time, and every handler passes
     * localeProvider.locale as read at that moment.
     */
    private fun toHighlightedItem(
        product: Product,
        locale: Locale
    ): HighlightedItemV2 {
        val priceLabels = product.getPriceLabels(locale)

        return HighlightedItemV2(
            id = product.internalId,
            url = product.mainProductImage?.url,
            name = product.name,
            price = priceLabels.price,
            originalPrice = priceLabels.originalPrice,
            discount = priceLabels.discount,
            isAvailable = product.isAvailable,
            hidePrice = product.hidePrice,
            product = product,
        )
    }

    /**
     * Builds a shopping tracking payload with quantity "1", an empty attributes map, and the
     * product's business store id.
     */
    private fun toProductPayload(product: Product): TrackingEvent.VisitorEvent.Shopping.ProductPayload {
        return TrackingEvent.VisitorEvent.Shopping.ProductPayload(
            productId = product.internalId,
            productName = product.name,
            unitId = "",
            unitUrl = "",
            unitPrice = 0.0,
            currency = product.currency,
            quantity = "1",
            attributes = mapOf(),
            sdkProductId = product.businessStore.id
        )
    }

    /**
     * Publishes the state from a coroutine launched in viewModelScope rather than by setting the
     * value directly.
     */
    private fun updateScreenState(state: HighlightProductsStateV2) {
        viewModelScope.launch {
            _uiState.emit(state)
        }
    }

    /**
     * Replaces the product list and rebuilds the highlighted items from it, keeping only ids that
     * are still present. For example, highlighted {A, B} with a new list containing only A results
     * in {A}.
     */
    fun handleProductsUpdate(hydratedProducts: List<Product>) {
        this.products = hydratedProducts
        val products = uiState.value.highlightedItems
            .map { it.id }
            .let { highlightingProductsIds ->
                hydratedProducts.filter { highlightingProductsIds.contains(it.internalId) }
            }
            .map { toHighlightedItem(it, localeProvider.locale) }
            .toSet()
        updateScreenState(
            uiState.value.copy(
                highlightedItems = products
            )
        )
    }
}
