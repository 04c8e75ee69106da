/*
 * Holds the state behind the public shopping API and exposes it as flows for internal UI code.
 * Setters store listeners, the cart factory and the current product in fields, while status, cart
 * count, cart behaviour and view options live in state flows. Dismiss and open-cart requests
 * become one-shot navigation events, and purchase tracking is handed to the tracker inside a
 * coroutine, so these calls return at once.
 */
package com.zendevia.shopping.internal

import com.zendevia.common.product.Product
import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.shopping.DefaultEmbeddedCartFactory
import com.zendevia.shopping.EmbeddedCartFactory
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingViewOptions
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class ShoppingImpl internal constructor(
    private val purchaseTracker: PurchaseTracker,
) : Shopping {

    /**
     * Listeners are only stored here; invoking them is left to other internal code, and null
     * clears one.
     */
    internal var errorListener: Shopping.OnShoppingErrorListener? = null
    internal var ctaButtonListener: Shopping.OnCtaButtonClickListener? = null
    internal var ctaSecondaryButtonListener: Shopping.OnCtaSecondaryButtonClickListener? = null
    internal var cartClickListener: Shopping.OnCartClickListener? = null
    internal var productHydrationListener: Shopping.OnProductHydrationListener? = null
    internal var productLinkClickListener: Shopping.OnProductLinkClickListener? = null
    internal var productCardClickListener: Shopping.OnProductCardClickListener? = null
    private var cartItemCount: Int = 0
    /**
     * MainScope runs launched work on the main dispatcher, so emissions happen after the calling
     * method has returned.
     */
    private val scope = MainScope() + CoroutineName("Shopping")

    /**
     * A state flow starts at Success and keeps only the latest status; setting the same status
     * twice notifies collectors once.
     */
    private val ctaButtonStatus = MutableStateFlow<Shopping.CtaButtonStatus>(Shopping.CtaButtonStatus.Success)
    internal val ctaButtonStatusFlow: StateFlow<Shopping.CtaButtonStatus> = ctaButtonStatus

    private val ctaSecondaryButtonStatus = MutableStateFlow<Shopping.CtaButtonStatus>(Shopping.CtaButtonStatus.Success)
    internal val ctaSecondaryButtonStatusFlow: StateFlow<Shopping.CtaButtonStatus> = ctaSecondaryButtonStatus

    /**
     * No replay or buffer: an event emitted while nothing collects is not delivered, and a later
     * collector does not see it.
     */
    private val _navigationEvents = MutableSharedFlow<ShoppingUiAction>()
    internal val navigationEvents: SharedFlow<ShoppingUiAction> = _navigationEvents

    private val _numberOfItemsInCart = MutableStateFlow(0)
    internal val numberOfItemsInCartState: StateFlow<Int> = _numberOfItemsInCart

    private val cartBehaviour = MutableStateFlow<Shopping.CartBehaviour>(Shopping.CartBehaviour.NoCart)
    internal val cartBehaviourFlow: StateFlow<Shopping.CartBehaviour> = cartBehaviour

    private val _viewOptions = MutableStateFlow(ShoppingViewOptions())
    internal val viewOptions: StateFlow<ShoppingViewOptions> = _viewOptions

    /**
     * Read when the pager creates the cart page, so a factory set afterwards only affects pages
     * created later.
     */
    internal var embeddedCartFactory: EmbeddedCartFactory = DefaultEmbeddedCartFactory()

    /** The product the shopping sheet shows at the moment, or null. */
    internal var currentProduct: Product? = null
        private set

    /**
     * The only way to change currentProduct, since its setter is private.
     */
    internal fun setCurrentProduct(product: Product?) {
        currentProduct = product
    }

    internal fun notifyError(error: ShoppingError) {
        errorListener?.onShoppingError(error)
    }

    /**
     * The event reaches only collectors that are active when the launched coroutine emits.
     */
    override fun dismiss() {
        scope.launch {
            _navigationEvents.emit(DismissUiAction.instance)
        }
    }


    override fun openShoppingCart() {
        scope.launch {
            _navigationEvents.emit(OpenCartUiAction.instance)
        }
    }

    /**
     * Emitting into a state flow just sets its value; the launch defers that to the main
     * dispatcher.
     */
    override fun setCtaButtonStatus(status: Shopping.CtaButtonStatus) {
        scope.launch {
            ctaButtonStatus.emit(status)
        }
    }

    override fun setCtaSecondaryButtonStatus(status: Shopping.CtaButtonStatus) {
        scope.launch {
            ctaSecondaryButtonStatus.emit(status)
        }
    }

    override fun setEmbeddedCartFactory(factory: EmbeddedCartFactory) {
        this.embeddedCartFactory = factory
    }

    /**
     * The getter reads a plain field while the setter also publishes the amount, so both stay
     * equal as long as only this setter writes them.
     */
    override var numberOfItemsInCart: Int
        get() = cartItemCount
        set(amount) {
            _numberOfItemsInCart.value = amount
            cartItemCount = amount
        }

    override fun setOnCartClickListener(listener: Shopping.OnCartClickListener?) {
        cartClickListener = listener
    }

    override fun setOnCtaButtonClicked(listener: Shopping.OnCtaButtonClickListener?) {
        this.ctaButtonListener = listener
    }

    override fun setOnCtaSecondaryButtonClicked(listener: Shopping.OnCtaSecondaryButtonClickListener?) {
        this.ctaSecondaryButtonListener = listener
    }

    override fun setOnProductCardClickListener(listener: Shopping.OnProductCardClickListener?) {
        this.productCardClickListener = listener
    }

    override fun setOnProductHydrationListener(listener: Shopping.OnProductHydrationListener?) {
        this.productHydrationListener = listener
    }

    override fun setOnProductLinkClickListener(listener: Shopping.OnProductLinkClickListener?) {
        this.productLinkClickListener = listener
    }

    override fun setOnShoppingErrorListener(listener: Shopping.OnShoppingErrorListener?) {
        this.errorListener = listener
    }

    override fun setShoppingCartBehaviour(behaviour: Shopping.CartBehaviour) {
        cartBehaviour.value = behaviour
    }

    override fun setShoppingViewOptions(viewOptions: ShoppingViewOptions) {
        // The update ignores the previous value, so it acts as a plain replacement.
        _viewOptions.update { viewOptions }
    }

    override fun trackPurchase(
        orderId: String,
        value: Double?,
        currencyCode: String?,
        countryCode: String?,
        additionalInfo: Map<String, String>
    ) {
        // The tracker call runs in a coroutine on this class's scope, so trackPurchase returns
        // before tracking has finished.
        scope.launch {
            purchaseTracker.trackPurchase(
                orderId,
                value,
                currencyCode,
                countryCode,
                additionalInfo
            )
        }
    }
}
