/*
 * Wraps a shopping bottom sheet inside a non-clicking frame and exposes a small API that forwards
 * to the sheet and its shared view model. Callers configure it with prepare and the listener
 * setters, then drive it with openProductList, highlightProduct, updateProducts and hide. Product
 * state lives in the view model's productState flow, which highlightProduct and updateProducts
 * rewrite with read, copy and compare-and-set loops so that concurrent writers don't lose each
 * other's changes. The sheet reports expansion and dismissal back through the stored shown and
 * dismissed callbacks.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.ProductAttribute
import com.zendevia.shopping.internal.buildAttributesSelection
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.internal.bottomsheet.BottomSheetListener
import com.zendevia.shopping.internal.bottomsheet.ShoppingBottomSheet
import com.zendevia.shopping.internal.shared.ShoppingState
import com.google.android.material.bottomsheet.BottomSheetBehavior

public class ShoppingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BottomSheetListener {

    private val shoppingBottomSheet: ShoppingBottomSheet =
        ShoppingBottomSheet(context).apply {
            // Only expansion and dismissal are forwarded, to the shown and dismissed callbacks;
            // the other sheet events are ignored here.
            setListener(object : BottomSheetListener {
                override fun onStateChanged(newState: Int) {}

                override fun onSlideToExpand() {}

                override fun onSlideFromExpand() {}

                override fun onExpanded() {
                    onShownAction?.invoke()
                }

                override fun onCollapsed() {}

                override fun onDismissed() {
                    onDismissedAction?.invoke()
                }

                override fun onTouchOutside() {}
            })
            // The sheet starts invisible, which unlike GONE still leaves it taking part in layout.
            visibility = View.INVISIBLE
        }

    private var onDismissedAction: (() -> Unit)? = null
    private var onShownAction: (() -> Unit)? = null

    init {
        // A non-clickable frame doesn't consume taps that none of its children handle.
        isClickable = false
        addView(shoppingBottomSheet)
    }

    public fun onProductCardClicked(product: Product) {
        shoppingBottomSheet.sharedViewModel.onProductCartClicked(product)
    }

    public fun hide() {
        // This has no effect while the sheet has no behavior attached.
        shoppingBottomSheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    public fun openProductList() {
        val shoppingState = shoppingBottomSheet
            .sharedViewModel
            .productStateFlow
            .value

        // The ClickShoppingBag event is sent only when product state exists, but the sheet state
        // is updated either way.
        if (shoppingState != null) {
            shoppingBottomSheet.sharedViewModel.sendEvent(
                ShoppingEvent.ClickShoppingBag(shoppingState.toProductPayload())
            )
        }

        shoppingBottomSheet.updateSheetState()
    }

    public fun prepare(
        feedElement: FeedElement,
        products: List<Product>,
        productKeyMoments: List<ProductKeyMoment> = emptyList(),
        parentLifecycle: Lifecycle,
        fragmentManager: FragmentManager
    ) {
        shoppingBottomSheet.setupFeed(
            feedElement = feedElement,
            products = products,
            productKeyMoments = productKeyMoments,
            parentLifecycle = parentLifecycle,
            fragmentManager = fragmentManager
        )
    }

    public suspend fun requestHydration(product: List<Product>): List<Product> {
        return shoppingBottomSheet.sharedViewModel.requestHydration(product)
    }

    public fun highlightProduct(productIds: List<String>) {
        val productStateFlow = shoppingBottomSheet.sharedViewModel.productState
        var oldState: ShoppingState? = null
        var newState: ShoppingState? = null

        // Retry until the state update is applied atomically
        do {
            // When no state is loaded, old and new are both null, the swap succeeds and nothing
            // changes. For example, ids [a] over products a and b marks only a, and highlights
            // already set on other products stay.
            oldState = productStateFlow.value
            newState = oldState?.let {
                it.copy(productsList = it.productsList.map { product ->
                    if (productIds.contains(product.internalId)) {
                        product.copy(isHighlighted = true)
                    } else {
                        product
                    }
                })
            }
        } while (!productStateFlow.compareAndSet(oldState, newState))
    }

    public fun setParentScopeId(parentScopeId: String) {
        shoppingBottomSheet.setParentScopeId(parentScopeId)
    }

    public fun setOnShoppingEventListener(onShoppingEventListener: (ShoppingEvent) -> Unit) {
        shoppingBottomSheet.setOnShoppingEventListener(onShoppingEventListener)
    }

    public fun setOnDismissListener(onDismiss: () -> Unit) {
        onDismissedAction = onDismiss
    }

    public fun setOnShownListener(onShown: () -> Unit) {
        onShownAction = onShown
    }

    public fun destroy() = shoppingBottomSheet.release()

    public fun backButtonPressed() = shoppingBottomSheet.viewModel.shoppingSharedViewModel.navigateBack()

    override fun onStateChanged(newState: Int) {}

    override fun onSlideToExpand() {}

    override fun onSlideFromExpand() {}

    override fun onExpanded() {}

    override fun onCollapsed() {}

    /**
     * Dismissal is also forwarded when this overlay itself is used as a sheet listener.
     */
    override fun onDismissed() {
        onDismissedAction?.invoke()
    }

    override fun onTouchOutside() {}

    public fun updateProducts(products: List<Product>) {
        val productsStateFlow = shoppingBottomSheet.sharedViewModel.productState
        var oldState: ShoppingState? = null
        var newState: ShoppingState? = null

        // Retry until the state update is applied atomically, keeping the user's selected options
        do {
            oldState = productsStateFlow.value
            newState = oldState?.let { state ->
                val newCurrentProduct: Product = products.firstOrNull {
                    it.internalId == state.currentProduct.internalId
                } ?: state.currentProduct
                state.copy(
                    productsList = products,
                    currentProduct = newCurrentProduct,
                    currentUserSelection = newCurrentProduct.buildAttributesSelection().map {
                        val matching =
                            state.currentUserSelection.firstOrNull { (name, _) -> name == it.name }
                        val selectedOption = matching?.selectedOption
                        if (!selectedOption.isNullOrEmpty()) {
                            it.withSelectedOption(matching?.selectedOption)
                        } else {
                            it
                        }
                    }
                )
            }
        } while (!productsStateFlow.compareAndSet(oldState, newState))
    }
}
