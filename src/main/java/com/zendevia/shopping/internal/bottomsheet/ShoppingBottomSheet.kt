/*
 * Hosts a shopping drawer in a CoordinatorLayout bottom sheet. It pages between screens and turns
 * CTA taps into tracking events and calls on listeners registered with ShoppingImpl.
 * setParentScopeId must run first, because it binds the DI scope and resolves sharedViewModel and
 * viewModel; setupFeed then wires the pager, the sheet behavior and the flow collectors, and seeds
 * the product state; release tears all of that down. The state flows through the
 * ShoppingStateHolder: drawerState drives the sheet's state, screenStateFlow picks the pager page,
 * productStateFlow feeds the current product to ShoppingImpl, and publicEvents are forwarded to
 * onShoppingEventListener.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.AddToCart.CtaLabel
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.logger.LogTarget
import com.zendevia.shopping.ShoppingCtaButtonOptions
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.databinding.FwShoppingShoppingBottomSheetBinding
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.ShoppingPagerAdapter
import com.zendevia.shopping.internal.buildAttributesSelection
import com.zendevia.shopping.internal.shared.ProductSelectionRequired
import com.zendevia.shopping.internal.shared.ScreenType
import com.zendevia.shopping.internal.shared.ShoppingState
import com.zendevia.shopping.internal.shared.ShoppingStateHolder
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.view.ProductKeyMoment
import com.zendevia.utility.setOnSingleClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Acts as its own ViewScopeComponent, exposing itself as view and starting with an EmptyScope
 * until setParentScopeId binds the parent scope.
 */
internal class ShoppingBottomSheet(context: Context) :
    FrameLayout(context, null, 0),
    LifecycleObserver,
    ViewScopeComponent {

    /**
     * Assigned only in setParentScopeId; reading it earlier, for example from the lifecycle
     * observer or a click handler, throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: ShoppingBottomSheetViewModel
    override val view: View = this
    override val scope: DiScope = EmptyScope()
    /**
     * Inflated with attachToParent set to true, so the layout's children are added to this
     * FrameLayout as soon as the object is constructed.
     */
    internal val binding = FwShoppingShoppingBottomSheetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    internal var listener: BottomSheetListener? = null
    /**
     * Receives every event that setupFeed's collector reads from sharedViewModel.publicEvents;
     * while it is null, those events are dropped.
     */
    @JvmField internal var onShoppingEventListener: ((ShoppingEvent) -> Unit)? = null
    private var parentLifecycle: Lifecycle? = null
    /**
     * Stays null until setupFeed finds the behavior, so updateSheetState and the drawerState
     * collector change nothing before then.
     */
    internal var behavior: BasicBottomSheetBehavior<*>? = null

    /**
     * SupervisorJob keeps one failing collector from cancelling its siblings, and the Main
     * dispatcher is needed because the collectors touch views. Once release cancels it, coroutines
     * launched here afterwards do not run.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal lateinit var sharedViewModel: ShoppingStateHolder
    private lateinit var parentScopeId: String

    /**
     * Resolved from the DI scope on first read, which happens when setupFeed builds the pager
     * adapter, after setParentScopeId has bound the scope.
     */
    private val shoppingImpl: ShoppingImpl by SynchronizedLazyImpl<ShoppingImpl>(
        {
            scope.provideOrNull(createKey("", ShoppingImpl::class.java), ParametersHolder()) as ShoppingImpl
        },
        null,
    )

    /**
     * Created lazily on the main looper; release removes every pending callback and message posted
     * to it.
     */
    internal val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Registered on the parent lifecycle in setupFeed and removed in release. It sets the shared
     * isLoading flag to true on resume and to false on pause.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            viewModel.shoppingSharedViewModel.isLoading = false
        }

        override fun onResume(owner: LifecycleOwner) {
            viewModel.shoppingSharedViewModel.isLoading = true
        }
    }

    /**
     * Returning true consumes every touch that reaches this view, so taps on empty parts of the
     * sheet are not handled by views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Cancels the shared holder's scope only if setParentScopeId has set it, then detaches the
     * lifecycle observer and state listener, stops every collector in coroutineScope and clears
     * the handler queue.
     */
    fun release() {
        if (this::sharedViewModel.isInitialized) {
            sharedViewModel.scope.cancel()
        }
        parentLifecycle?.removeObserver(lifecycleObserver)
        behavior?.stateListener = null
        coroutineScope.coroutineContext.cancel()
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Shows the sheet, then chooses its state from the current screen: the PRODUCTS screen opens
     * half-expanded, at HALF_EXPANDED_RATIO, and any other screen type opens fully expanded.
     */
    fun updateSheetState() {
        visibility = View.VISIBLE
        behavior?.setState(
            when {
                viewModel.screenStateFlow.value.type == ScreenType.PRODUCTS -> BottomSheetBehavior.STATE_HALF_EXPANDED
                else -> BottomSheetBehavior.STATE_EXPANDED
            },
        )
    }

    /**
     * The back and cart icons go through setOnSingleClick with listener objects, while both CTA
     * buttons use plain click listeners.
     */
    private fun setupClickListeners(binding: FwShoppingShoppingBottomSheetBinding) {
        with(binding) {

            ivNavigateBack.setOnSingleClick(action = OnPrimaryCtaClickListener(this@ShoppingBottomSheet))

            btnCta.setOnClickListener {
                onCtaClick()
            }

            btnCtaSecondary.setOnClickListener {
                onCtaSecondaryClick()
            }

            ivShoppingCart.setOnSingleClick(action = OnSecondaryCtaClickListener(this@ShoppingBottomSheet))
        }
    }

    /**
     * Preconditions: setParentScopeId has already run, the context is a FragmentActivity
     * (otherwise the cast throws ClassCastException), and bottomSheetLayout sits in a
     * CoordinatorLayout whose behavior is a BasicBottomSheetBehavior.
     */
    fun setupFeed(
        feedElement: FeedElement,
        products: List<Product>,
        productKeyMoments: List<ProductKeyMoment>,
        parentLifecycle: Lifecycle,
        fragmentManager: FragmentManager,
    ) {
        this.parentLifecycle = parentLifecycle
        parentLifecycle.addObserver(lifecycleObserver)
        binding.bottomSheetPager.adapter = ShoppingPagerAdapter(
            parentScopeId,
            shoppingImpl,
            fragmentManager,
            (context as FragmentActivity).lifecycle,
        )
        // Swiping is turned off, so pages change only through the screenStateFlow collector below.
        // The pager's state is also kept out of the parent's saved instance state.
        binding.bottomSheetPager.isUserInputEnabled = false
        binding.bottomSheetPager.isSaveFromParentEnabled = false
        binding.bottomSheetPager.registerOnPageChangeCallback(
            PageChangeListener(this),
        )
        setupClickListeners(binding)
        binding.bottomSheetLayout.run {
            val params = layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalStateException("Not a child of CoordinatorLayout")
            // The safe cast only proves the behavior is a BottomSheetBehavior; the hard cast below
            // still throws ClassCastException if it is not a BasicBottomSheetBehavior.
            val sheetBehavior = params.behavior as? BottomSheetBehavior<*>
                ?: throw IllegalStateException("Not associated with BottomSheetBehavior")
            behavior = (sheetBehavior as BasicBottomSheetBehavior<*>).apply {
                // The sheet starts collapsed; updateSheetState or drawerState later opens it.
                state = BottomSheetBehavior.STATE_COLLAPSED
                addBottomSheetCallback(bottomSheetCallback)
                stateListener = BottomSheetCallback(this@ShoppingBottomSheet)
                // Uses the whole display height: on a 2400 px screen, maxHeight becomes 2400 * 1.0
                // = 2400 px.
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                halfExpandedRatio = HALF_EXPANDED_RATIO
                maxHeight = (screenHeight * 1.0f).toInt()
            }
        }
        // Uses ScreenType's declaration order as the page index, for example the first constant
        // maps to page 0, and jumps to the page without smooth scrolling.
        coroutineScope.launch {
            viewModel.screenStateFlow.collect { screenState ->
                binding.bottomSheetPager.setCurrentItem(screenState.type.ordinal, false)
            }
        }
        coroutineScope.launch {
            sharedViewModel.publicEvents.collect { event ->
                onShoppingEventListener?.invoke(event)
            }
        }
        // Each collector runs in its own coroutine because collect suspends for as long as its
        // flow is active, so a second collector in the same coroutine would never start.
        coroutineScope.launch { collectSheetEvents() }
        coroutineScope.launch { UiStateCollector() }
        coroutineScope.launch {
            sharedViewModel.drawerState.collect { state ->
                behavior?.state = state
            }
        }

        // With a non-empty list, the first product becomes the current product. Its key moment is
        // matched by internalId, its attribute selection is built from its own attributes, and the
        // sheet navigates to the PRODUCTS screen. An empty list clears the product state to null.
        sharedViewModel.feedElement = feedElement
        if (products.isNotEmpty()) {
            sharedViewModel.keyMoments = productKeyMoments
            val productKeyMomentToShow =
                productKeyMoments.firstOrNull { it.product.internalId == products.first().internalId }
            val firstProduct = products.first()
            sharedViewModel.productState.update {
                ShoppingState(
                    productsList = products,
                    currentProductHasKeyMoment = sharedViewModel.keyMoments.any { it.product.internalId == firstProduct.internalId },
                    currentUserSelection = firstProduct.buildAttributesSelection(),
                    currentProduct = products.first(),
                    userIntentionAttribute = null,
                    onKeyMomentClicked = productKeyMomentToShow?.onClicked,
                )
            }
            sharedViewModel.navigateTo(ScreenType.PRODUCTS, false)
        } else {
            sharedViewModel.productState.value = null
        }

        // Pushes each current product to ShoppingImpl, and pushes null while the product state is
        // null.
        coroutineScope.launch {
            sharedViewModel.productStateFlow.collect { shoppingState ->
                viewModel.shoppingImpl.setCurrentProduct(shoppingState?.currentProduct)
            }
        }
    }

    /**
     * Runs in this order: report InvalidState if there is no product state, and stop early when a
     * selection exists without a matching unit. Otherwise it sends a tracking event, picking
     * custom or default from uiState, and then validates the product id, unit id and unit URL
     * before calling the host's primary listener.
     */
    private fun onCtaClick() {
        val isCustomCtaPrimary = viewModel.uiState.value.isCustomCtaPrimary
        val currentProductState = viewModel.shoppingSharedViewModel.productStateFlow.value
        if (currentProductState == null) {
            viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.InvalidState)
        }
        val latestProductState = viewModel.shoppingSharedViewModel.productStateFlow.value
        // A non-empty selection with no matching unit means the user's attribute choice is
        // incomplete or unavailable. In that case the code asks for a selection and returns before
        // sending any event or calling any listener.
        if (latestProductState != null &&
            latestProductState.currentUserSelection.isNotEmpty() &&
            latestProductState.findSelectedUnit() == null
        ) {
            viewModel.shoppingSharedViewModel.dispatchAction(ProductSelectionRequired)
            return
        }
        val selectedUnit = currentProductState?.findSelectedUnit()
        if (isCustomCtaPrimary) {
            val customCtaTitle = currentProductState?.currentProduct?.customCTATitle ?: ""
            if (currentProductState != null) {
                viewModel.shoppingSharedViewModel.sendEvent(
                    ShoppingEvent.CustomCtaButtonClick(
                        currentProductState.toProductPayload(),
                        if (viewModel.shoppingSharedViewModel.drawerState.value == BottomSheetBehavior.STATE_EXPANDED) {
                            EventTrackingDrawerState.FULL
                        } else {
                            EventTrackingDrawerState.PARTIAL
                        },
                        currentProductState.findSelectedUnit()?.url ?: "",
                        customCtaTitle,
                        true,
                    ),
                )
            }
        } else {
            val defaultText = viewModel.shoppingImpl.viewOptions.value.productDetailsOptions.shoppingCtaButtonOptions.text
            if (currentProductState != null) {
                // The when covers every Text constant: ADD_TO_CART keeps its own label, while
                // SHOP_NOW and NONE are both tracked as SHOP_NOW.
                val label = when (defaultText) {
                    ShoppingCtaButtonOptions.Text.ADD_TO_CART -> CtaLabel.ADD_TO_CART
                    ShoppingCtaButtonOptions.Text.SHOP_NOW,
                    ShoppingCtaButtonOptions.Text.NONE,
                    -> CtaLabel.SHOP_NOW
                }
                viewModel.shoppingSharedViewModel.sendEvent(
                    ShoppingEvent.CtaButtonClick(
                        currentProductState.toProductPayload(),
                        if (viewModel.shoppingSharedViewModel.drawerState.value == BottomSheetBehavior.STATE_EXPANDED) {
                            EventTrackingDrawerState.FULL
                        } else {
                            EventTrackingDrawerState.PARTIAL
                        },
                        currentProductState.findSelectedUnit()?.url ?: "",
                        label,
                    ),
                )
            }
        }
        val productId = currentProductState?.currentProduct?.id
        val unitId = selectedUnit?.id
        val productUnitUrl = selectedUnit?.url

        // The first failing check wins. A product with an id but no selected unit reports
        // NullProductUnitId, and then no listener is called and no timeout restarts.
        when {
            productId == null -> viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullProductId)
            unitId == null -> viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullProductUnitId)
            productUnitUrl != null -> {
                val videoInfo = viewModel.shoppingSharedViewModel.buildVideoInfo()
                val onCtaButtonClickListener = viewModel.shoppingImpl.ctaButtonListener
                if (onCtaButtonClickListener == null) {
                    viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullCartActionListener)
                    viewModel.logger.w(
                        "OnCtaButtonClickListener not set!\n" +
                            "Use TorbeDex.shopping.setOnCartActionListener() to set the listener",
                        LogTarget.EXTERNAL,
                    )
                } else {
                    onCtaButtonClickListener.onCtaButtonClick(
                        productId,
                        unitId,
                        productUnitUrl,
                        videoInfo,
                        viewModel.shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                    )
                }
                // Restart the loading timeout of the primary button.
                viewModel.stateJob?.cancel()
                viewModel.stateJob = null
                // Launched in the ViewModel's scope rather than this view's coroutineScope, so
                // release does not cancel the timeout.
                viewModel.stateJob = viewModel.viewModelScope.launch {
                    viewModel.PrimaryTimeoutHandler()
                }
            }
            else -> viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullProductUrl)
        }
    }

    /**
     * Differs from onCtaClick: it never requests a selection, always sends CustomCtaButtonClick
     * with false as its last argument, and targets the product's customCTAUrl instead of the unit
     * URL. It still requires a selected unit id.
     */
    private fun onCtaSecondaryClick() {
        val currentProductState = viewModel.shoppingSharedViewModel.productStateFlow.value
        val selectedUnit = currentProductState?.findSelectedUnit()
        val currentProduct = currentProductState?.currentProduct
        val customCtaTitle = currentProduct?.customCTATitle ?: ""
        if (currentProductState != null) {
            viewModel.shoppingSharedViewModel.sendEvent(
                ShoppingEvent.CustomCtaButtonClick(
                    currentProductState.toProductPayload(),
                    if (viewModel.shoppingSharedViewModel.drawerState.value == BottomSheetBehavior.STATE_EXPANDED) {
                        EventTrackingDrawerState.FULL
                    } else {
                        EventTrackingDrawerState.PARTIAL
                    },
                    currentProductState.findSelectedUnit()?.url ?: "",
                    customCtaTitle,
                    false,
                ),
            )
        }
        val productId = currentProduct?.id
        val unitId = selectedUnit?.id
        val cartActionUrl = currentProduct?.customCTAUrl

        // Checks run in the same order as the primary button's, so a product without a
        // customCTAUrl reports NullProductUrl even when its id and unit are present.
        when {
            productId == null -> viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullProductId)
            unitId == null -> viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullProductUnitId)
            cartActionUrl != null -> {
                val videoInfo = viewModel.shoppingSharedViewModel.buildVideoInfo()
                val onCtaSecondaryButtonClickListener = viewModel.shoppingImpl.ctaSecondaryButtonListener
                if (onCtaSecondaryButtonClickListener == null) {
                    viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullCartActionListener)
                    viewModel.logger.w(
                        "OnCtaSecondaryButtonClickListener not set!\n" +
                            "Use TorbeDex.shopping.setOnCartActionListener() to set the listener",
                        LogTarget.EXTERNAL,
                    )
                } else {
                    onCtaSecondaryButtonClickListener.onCtaSecondaryButtonClick(
                        productId,
                        unitId,
                        cartActionUrl,
                        videoInfo,
                        viewModel.shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                    )
                }
                // Restart the loading timeout of the secondary button.
                viewModel.ctaJob?.cancel()
                viewModel.ctaJob = null
                viewModel.ctaJob = viewModel.viewModelScope.launch {
                    viewModel.SecondaryTimeoutHandler()
                }
            }
            else -> viewModel.shoppingImpl.notifyError(ShoppingError.CtaButtonClickError.NullProductUrl)
        }
    }

    fun setOnShoppingEventListener(onShoppingEventListener: (ShoppingEvent) -> Unit) {
        this.onShoppingEventListener = onShoppingEventListener
    }

    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    /**
     * Scope of the component needs to be defined before we try to inject anything into the component.
     */
    fun setParentScopeId(parentScopeId: String) {
        // Unbinding before binding lets a repeated call move the component to a new parent scope.
        // sharedViewModel and viewModel are then re-resolved from that scope.
        this.parentScopeId = parentScopeId
        unbindDi()
        bindDi(parentScopeId)

        val sharedViewModelKey = createKey("", ShoppingStateHolder::class.java)
        // Throws IllegalStateException if the bound scope cannot provide a ShoppingStateHolder.
        sharedViewModel =
            (
                scope.provideOrNull(sharedViewModelKey, ParametersHolder())
                    ?: throw IllegalStateException("No value found for type ${ShoppingStateHolder::class.java}")
                ) as ShoppingStateHolder

        val viewModelKey = createKey("", ShoppingBottomSheetViewModel::class.java)
        val factory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        // Throws IllegalArgumentException if no ViewModelStoreOwner can be found from this view.
        val viewModelStoreOwner = requireNotNull(view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        // The key combines the type key with scope.scopeId, so the same owner and the same scope
        // id return the existing ViewModel instead of creating a new one.
        viewModel =
            ViewModelProvider(viewModelStoreOwner, factory).get(
                getViewModelKey(viewModelKey, scope.scopeId),
                ShoppingBottomSheetViewModel::class.java,
            )
    }

    internal companion object {

        /**
         * The share of the parent's height that the sheet takes when half-expanded, used for the
         * PRODUCTS screen.
         */
        private const val HALF_EXPANDED_RATIO: Float = 0.8f
    }
}
