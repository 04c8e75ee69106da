/*
 * Keeps the set of highlighted products shown for one livestream, driven by highlight events and
 * by optional product-list updates. Construction looks up the feed element, seeds the product list
 * from it, and then starts collecting both flows in viewModelScope. Update events replace the list
 * that later highlight events are matched against by internal id. Each handler derives a new state
 * from the current one and hands it to updateScreenState. Item clicks go out as one-off actions,
 * and onImpressed reports each highlighted product once until it is unhighlighted or a reset
 * clears the record.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.product.Product
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class HighlightProductsViewModel(
    private val livestreamId: String,
    private val updateProductEventsRepository: UpdateProductEventsRepository?,
    private val highlightProductEventsRepository: HighlightProductEventsRepository,
    playerFeedElementRepository: PlayerFeedElementRepository
) : ViewModel() {

    /**
     * Throws IllegalArgumentException when the repository has no element for this id, so
     * construction fails rather than running without products.
     */
    private val feedElement = requireNotNull(
        playerFeedElementRepository.getFeedElementById(livestreamId)
    ) { "FeedElement with id $livestreamId not found" }

    /**
     * Replaced wholesale by update events; the handlers and onImpressed read whichever list is
     * current when they run.
     */
    private var products = feedElement.products

    private val _uiState = MutableStateFlow(HighlightProductsState())
    val uiState: StateFlow<HighlightProductsState> = _uiState

    private val _actions = SingleEventFlow<UiAction>()
    val actions: SharedFlow<UiAction> = _actions

    /**
     * Products already passed to the impression callback; contains checks Product equality, while
     * removals match by internalId.
     */
    private val impressions = mutableSetOf<Product>()

    init {
        observeUpdateProductsEvents()
        observeHighlightEvents()
    }

    private fun observeHighlightEvents() {
        // distinctUntilChanged drops an event equal to the one just before it, so an identical
        // event repeated back to back is handled once.
        highlightProductEventsRepository.highlightProductEventsFlow.distinctUntilChanged().onEach { event ->
            when (event) {
                is HighlightProductEvent.SingleProduct.Highlighted -> {
                    handleSingleHighlight(event.product)
                }
                is HighlightProductEvent.SingleProduct.UnHighlighted -> {
                    handleSingleUnHighlight(event.product)
                }
                is HighlightProductEvent.MultipleProduct.Highlighted -> {
                    handleMultipleHighlight(event.products)
                }
                is HighlightProductEvent.MultipleProduct.UnHighlighted -> {
                    handleMultipleUnHighlight(event.products)
                }
                is HighlightProductEvent.Reset -> handleReset(event)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Rebuilds the highlighted set from scratch; ids not found in products are skipped, and all
     * impressions are forgotten so shown products get reported again.
     */
    private fun handleReset(resetEvent: HighlightProductEvent.Reset) {
        val internalIds = resetEvent.highlightProducts.map { it.id }
        val highlightedProducts = products.filter { product ->
            product.internalId in internalIds
        }
        val highlightedItems = highlightedProducts.map { product ->
            product.toHighlightedItem()
        }.toSet()
        impressions.clear()
        updateScreenState(
            uiState.value.copy(highlightedItems = highlightedItems)
        )
    }

    private fun handleMultipleUnHighlight(livestreamProducts: List<LivestreamProduct>) =
        with(livestreamProducts) {
            val highlightedItems = map { it.id }

            products.filter { product ->
                product.internalId in highlightedItems
            }.run {
                // Leaves the whole function when none of the event's ids match a known product,
                // keeping state untouched.
                if (isEmpty()) return@with

                val toHighlightedItems = map { product ->
                    impressions.removeAll { impressionProduct -> impressionProduct.internalId == product.internalId }
                    product.toHighlightedItem()
                }.toSet()

                toHighlightedItems.let {
                    // minus works because HighlightedItem equality uses only the id, so fresh
                    // items match the stored ones despite having different onClick lambdas.
                    updateScreenState(
                        _uiState.value.copy(
                            highlightedItems = _uiState.value.highlightedItems.minus(it)
                        )
                    )
                }
            }
        }

    private fun handleMultipleHighlight(livestreamProducts: List<LivestreamProduct>) =
        with(livestreamProducts) {
            val highlightedItems = map { it.id }

            products.filter { product ->
                product.internalId in highlightedItems
            }.run {
                if (isEmpty()) return@with

                this.map {
                    it.toHighlightedItem()
                }.toSet().let {
                    // Adds to the existing set; an id that is already highlighted keeps its stored
                    // instance, because the set ignores equal elements.
                    updateScreenState(
                        _uiState.value.copy(
                            highlightedItems = _uiState.value.highlightedItems.plus(it)
                        )
                    )
                }
            }
        }

    private fun handleSingleUnHighlight(livestreamProduct: LivestreamProduct) {
        val product = products.firstOrNull { product ->
            product.internalId == livestreamProduct.id
        } ?: return
        val highlightedItem = product.toHighlightedItem()
        val newState = _uiState.value.copy(
            highlightedItems = uiState.value.highlightedItems.minus(highlightedItem)
        )
        impressions.removeAll { it.internalId == livestreamProduct.id }
        updateScreenState(newState)
    }

    /**
     * Unlike the multiple variant, this replaces the whole set, e.g. highlighted {A, B} plus a
     * single highlight of C gives {C}; impressions are left as they are.
     */
    private fun handleSingleHighlight(livestreamProduct: LivestreamProduct) {
        val product = products.firstOrNull { product ->
            product.internalId == livestreamProduct.id
        } ?: return
        val highlightedItem = product.toHighlightedItem()
        updateScreenState(
            _uiState.value.copy(
                highlightedItems = setOf(highlightedItem)
            )
        )
    }

    private fun observeUpdateProductsEvents() {
        // With a null repository nothing is collected and products stays as the feed element's
        // list.
        updateProductEventsRepository?.updateProductsEventsFlow?.distinctUntilChanged()?.onEach { products ->
            this.products = products
        }?.launchIn(viewModelScope)
    }

    private fun sendScreenAction(action: UiAction) {
        viewModelScope.launch {
            _actions.emit(action)
        }
    }

    /**
     * onClick captures this Product, so a click reports the product instance that existed when the
     * item was built.
     */
    private fun Product.toHighlightedItem() = HighlightedItem(
        id = internalId,
        url = mainProductImage?.url,
        onClick = {
            sendScreenAction(UiAction.OnProductClicked(this))
        }
    )

    private fun Product.toProductPayload() = TrackingEvent.VisitorEvent.Shopping.ProductPayload(
        productId = internalId,
        productName = name,
        unitId = "",
        unitUrl = "",
        unitPrice = 0.0,
        currency = currency,
        quantity = "1",
        attributes = mapOf(),
        sdkProductId = this.businessStore.id
    )

    /**
     * Picks current products whose id is highlighted and not yet impressed, invokes the callback
     * for each, and then records them, even when the callback is null. Example: highlighted {A, B}
     * and impressions {A} means the callback receives only B.
     */
    fun onImpressed(onProductImpression: ((Product) -> Unit)?) {
        _uiState.value.highlightedItems.map { it.id }.toSet().let {
            products.filter { product ->
                it.contains(product.internalId) && !impressions.contains(product)
            }
        }.toList().onEach { product ->
            onProductImpression?.invoke(product)
        }.run {
            impressions.addAll(this)
        }
    }

    /**
     * Each call launches its own coroutine to emit the state.
     */
    private fun updateScreenState(state: HighlightProductsState) {
        viewModelScope.launch {
            _uiState.emit(state)
        }
    }
}
