/*
 * Drives the shopping drawer. It keeps the current product state, the visible screen with its own
 * back stack, and the drawer state in flows, and it sends analytics events and side-effect actions
 * on its own coroutine scope. Click handlers update the product state first and then navigate,
 * because navigation reads that state for screen titles. A product-details impression is sent once
 * per product whenever the details screen is visible. Host listeners on the shopping
 * implementation can take over card clicks and cart clicks.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.shopping.ProductCardsOptions
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.ProductAttribute
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.buildAttributesSelection
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.view.ProductKeyMoment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ShoppingStateHolder(
    internal val shoppingImpl: ShoppingImpl,
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val embedInstanceId: String,
) {
    /**
     * A SupervisorJob keeps one failed launch, such as an emit or the impression collector, from
     * cancelling the others.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var isLoading = false
    /**
     * Must be set before buildVideoInfo runs, or reading it throws.
     */
    lateinit var feedElement: FeedElement

    /**
     * With no replay or buffer, an event emitted while no one collects is lost, and emit waits for
     * slow collectors; sendEvent launches so callers never wait.
     */
    internal val events = MutableSharedFlow<ShoppingEvent>(
        replay = 0,
        extraBufferCapacity = 0
    )

    val publicEvents = events

    internal val productState = MutableStateFlow<ShoppingState?>(null)
    val productStateFlow = productState.asStateFlow()

    private val screenState = MutableStateFlow(
        ScreenState(
            type = ScreenType.PRODUCTS,
            openWithAnimation = false,
            title = ""
        )
    )
    val screenStateFlow = screenState.asStateFlow()

    /**
     * Screens in visiting order; the last entry is the screen shown. navigateTo pushes and
     * navigateBack pops.
     */
    internal val backStack = ArrayDeque<ScreenState>()

    internal val sideEffects = MutableSharedFlow<DispatchAction>(0, 0)
    val sideEffectsFlow = sideEffects

    var keyMoments = emptyList<ProductKeyMoment>()

    // Drawer state as an integer; 3 means fully expanded
    internal val drawerState = MutableStateFlow(5)

    /**
     * Internal ids of products whose details impression was already sent.
     */
    internal val trackedProductIds = mutableSetOf<String>()

    init {
        // Runs on every screen or drawer change. Because the set's add returns false for a known
        // id, each product's impression goes out at most once.
        combine(screenStateFlow, drawerState) { screen, drawer ->
            if (screen.type != ScreenType.PRODUCT_DETAILS) return@combine
            val state = productStateFlow.value ?: return@combine

            if (trackedProductIds.add(state.currentProduct.internalId)) {
                sendEvent(
                    ShoppingEvent.ProductDetailsImpression(
                        productPayload = state.toProductPayload(),
                    )
                )
            }
        }.stateIn(scope, SharingStarted.Eagerly, Unit)
    }

    fun buildVideoInfo() = feedElement.toVideoInfo(
        embedInstanceId = embedInstanceId,
        feedType = feedResourceInfoProvider.feedType,
        channelId = feedResourceInfoProvider.channelId,
        playlistId = feedResourceInfoProvider.playlistId
    )

    fun navigateBack() {
        // Drops the screen now shown, so the new last entry is the one to return to.
        val currentState = backStack.removeLastOrNull()

        if (backStack.isEmpty()) {
            // Leaving the only screen hands control back through an EmptyAction side effect.
            dispatchAction(EmptyAction)
        } else {
            val targetState = backStack.last()
            // Only going back from details to the products list counts as dismissing the product
            // summary.
            if (targetState.type == ScreenType.PRODUCTS && currentState?.type == ScreenType.PRODUCT_DETAILS) {
                productStateFlow.value?.let {
                    sendEvent(
                        ShoppingEvent.DismissProductSummary(
                            productPayload = it.toProductPayload(),
                            drawerState = if (drawerState.value == 3) {
                                EventTrackingDrawerState.FULL
                            } else {
                                EventTrackingDrawerState.PARTIAL
                            }
                        )
                    )

                }
            }

            // Re-shows the target without pushing it again. For example, [PRODUCTS,
            // PRODUCT_DETAILS] becomes [PRODUCTS], and the screen shows PRODUCTS.
            navigateTo(targetState.type, addBackStack = false)
        }
    }

    fun navigateTo(
        screenType: ScreenType,
        openWithAnimation: Boolean = true,
        addBackStack: Boolean = true
    ) {
        // The back-stack push happens inside the update, so the stack and the screen state change
        // together.
        screenState.update { old ->
            val title = when (screenType) {
                // Options screens take their title from the attribute the user is editing, which
                // callers set before navigating. Other screens have no title.
                ScreenType.PRODUCT_OPTIONS -> productState.value?.userIntentionAttribute?.name ?: ""
                ScreenType.PRODUCT_DETAILS, ScreenType.PRODUCTS, ScreenType.CUSTOM_CHECKOUT -> null
            }
            val newState = ScreenState(
                type = screenType,
                openWithAnimation = openWithAnimation,
                title = title
            )
            if (addBackStack) backStack.addLast(newState)

            newState
        }
    }

    /**
     * Keeps the current products list, resets the choices to the product's defaults and clears the
     * edited attribute. The key-moment fields are filled only when a key moment exists for the
     * same internal id.
     */
    fun createProductState(product: Product): ShoppingState {
        val keyMoment = keyMoments.find { it.product.internalId == product.internalId }
        return ShoppingState(
            productsList = productStateFlow.value?.productsList ?: emptyList(),
            currentUserSelection = product.buildAttributesSelection(),
            currentProduct = product,
            userIntentionAttribute = null,
            currentProductHasKeyMoment = keyMoments.any { keyMoment?.product?.internalId == product.internalId },
            onKeyMomentClicked = keyMoment?.onClicked
        )

    }

    /**
     * Checks product id, first unit id and first unit URL in that order, and reports only the
     * first missing one. The fallback runs only when all are present and no listener returns true.
     */
    fun onProductCardClicked(product: Product, fallback: () -> Unit) {
        val productId = product.id
        val unit = product.units.firstOrNull()
        val unitId = unit?.id
        val url = unit?.url

        if (productId == null) {
            shoppingImpl.notifyError(
                ShoppingError.ProductCardError.NullProductId
            )
        } else if (unitId == null) {
            shoppingImpl.notifyError(
                ShoppingError.ProductCardError.NullUnitId
            )
        } else if (url == null) {
            shoppingImpl.notifyError(
                ShoppingError.ProductCardError.NullProductWebUrl
            )
        } else {
            val overridden = shoppingImpl
                .productCardClickListener
                ?.onProductCardClick(
                    productId = productId,
                    unitId = unitId,
                    productWebUrl = url,
                    videoInfo = buildVideoInfo(),
                    product = product,
                )
                ?: false

            if (!overridden) {
                fallback()
            }
        }
    }

    fun onAttributeClicked(attribute: ProductAttribute) {
        // Matches names case-insensitively. The edited copy keeps the stored name, so the
        // exact-name match in withSelectedAttribute still finds it.
        val attributeToEdit = productStateFlow.value?.currentUserSelection?.find {
            it.name.lowercase() == attribute.name.lowercase()
        }
        if (attributeToEdit != null) {
            val editedAttribute = attributeToEdit.withSelectedOption(attribute.selectedOption)
            productState.update { state ->
                state?.withSelectedAttribute(
                    editedAttribute, attribute.selectedOption.orEmpty()
                )
                    ?.copy(
                        userIntentionAttribute = editedAttribute,
                    )
            }
            // Runs after the state update so the options screen title uses the new edited
            // attribute.
            navigateTo(ScreenType.PRODUCT_OPTIONS, addBackStack = true)
        }
    }

    fun onProductCartClicked(product: Product) {
        sendEvent(
            ShoppingEvent.ClickProductCart(
                isCustomProductCard = shoppingImpl.viewOptions.value.productCardsOptions is ProductCardsOptions.Custom,
                productPayload = product.toProductPayload()
            )
        )
        // With no listener, the details screen opens directly. Otherwise the same steps run only
        // if the listener does not take over.
        if (shoppingImpl.productCardClickListener == null) {
            productState.update { createProductState(product) }
            // Clearing first leaves details as the only entry, so going back from it dispatches
            // EmptyAction.
            backStack.clear()
            navigateTo(ScreenType.PRODUCT_DETAILS, openWithAnimation = false)
            dispatchAction(OpenCartAction)
        } else {
            onProductCardClicked(product) {
                productState.update { createProductState(product) }
                backStack.clear()
                navigateTo(ScreenType.PRODUCT_DETAILS, openWithAnimation = false)
                dispatchAction(OpenCartAction)
            }
        }
    }

    fun onOptionSelected(optionName: String, selectedOption: String) {
        // Same case-insensitive lookup as onAttributeClicked, but it stays on the current screen.
        // An unknown option name changes nothing.
        val attributeToEdit = productState.value?.currentUserSelection?.find {
            it.name.lowercase() == optionName.lowercase()
        }
        if (attributeToEdit != null) {
            val editedAttribute = attributeToEdit.withSelectedOption(selectedOption)
            productState.update { state ->
                state?.withSelectedAttribute(
                    editedAttribute, selectedOption
                )?.copy(
                    userIntentionAttribute = editedAttribute
                )
            }
        }
    }

    /**
     * Hands the products to the host's hydration listener and returns what it completes within
     * the timeout (the products unchanged when there is no listener, on timeout or on error).
     */
    suspend fun requestHydration(products: List<Product>): List<Product> =
        ProductsHydrationTimeout(this, products).invoke(scope)

    fun sendEvent(event: ShoppingEvent) {
        scope.launch { events.emit(event) }
    }

    fun dispatchAction(action: DispatchAction) {
        scope.launch { sideEffects.emit(action) }
    }

    fun onCartClicked() {
        productStateFlow.value?.let {
            sendEvent(ShoppingEvent.ClickShoppingCart(it.toProductPayload()))
        }

        when (shoppingImpl.cartBehaviourFlow.value) {
            is Shopping.CartBehaviour.Embedded -> if (shoppingImpl.numberOfItemsInCart > 0) {
                navigateTo(ScreenType.CUSTOM_CHECKOUT, addBackStack = true)
                dispatchAction(OpenCartAction)
            } else {
                shoppingImpl.notifyError(ShoppingError.OpenCartError.CartEmptyError)
            }

            // The callback behaviour gives the host the video info and does no navigation.
            Shopping.CartBehaviour.Callback -> shoppingImpl.cartClickListener?.onCartClick(buildVideoInfo())
            is Shopping.CartBehaviour.NoCart -> {
                // do nothing
            }
        }

    }
}
