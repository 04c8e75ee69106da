/*
 * Wires a shopping overlay and an optional product-card strip into the video player. When the view
 * is created, the overlay gets the products, the child fragment manager and three listeners, and
 * the cards are shown only when products exist. The overlay's shown and dismiss listeners keep
 * isShoppingOpen, video playback, accessibility of the other controls and the back-press callback
 * in step. Shopping events are tracked and forwarded to the shared view model. onAttach,
 * onViewCreated, onResume and onDetach skip their own work when the scope has no parent scope,
 * while onDestroyView still destroys the overlay.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.shopping.ShoppingEventsMapper
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.ProductCardsView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseShoppableVideoPlayerFragment : BasePlayerFragment() {

    /**
     * Resolved from the fragment's scope on first use, not at construction. If the scope has no
     * EventTracker, it throws IllegalStateException at the first tracked shopping event.
     */
    private val eventTracker: EventTracker by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("", EventTracker::class.java), ParametersHolder()) as EventTracker?
            ?: throw IllegalStateException("No value found for type ${EventTracker::class.java}")
    }, null)

    val pipObservable: PipObservable by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("", PipObservable::class.java), ParametersHolder()) as PipObservable?
            ?: throw IllegalStateException("No value found for type ${PipObservable::class.java}")
    }, null)

    /**
     * Written only by the overlay's shown and dismiss listeners. onPictureInPictureModeChanged
     * reads it to decide whether to touch playback.
     */
    var isShoppingOpen = false
        private set

    abstract val shoppingOverlay: ShoppingOverlay

    open val productCardsView: ProductCardsView? = null

    abstract fun getFeedElementId(): String
    abstract fun getProducts(): List<Product>

    open fun onShoppingOpen() = Unit

    open fun onShoppingClosed() = Unit

    /**
     * Starts disabled. The shown listener enables it and the dismiss listener disables it, so back
     * presses reach the overlay only while shopping is open. It is registered in onAttach and
     * removed in onDetach.
     */
    @Suppress("LeakingThis")
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            shoppingOverlay.backButtonPressed()
        }
    }

    /**
     * Cards are visible exactly when getProducts() is non-empty, for example hidden for an empty
     * list.
     */
    fun isProductCardsVisible(): Boolean = getProducts().isNotEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (initializationSkipped) return

        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        shoppingOverlay.destroy()
    }

    override fun onDetach() {
        super.onDetach()
        if (initializationSkipped) return

        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (initializationSkipped) return

        init(shoppingOverlay = shoppingOverlay)
        initShoppingCards()
        productCardsView?.isVisible = isProductCardsVisible()

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Only entering PiP acts here: leaving PiP does not show the overlay again.
        viewLifecycleOwner.lifecycleScope.launch {
            pipObservable.isInPipModeStateFlow.collectLatest {
                if (it) {
                    // Hide the shopping overlay when entering PiP mode
                    shoppingOverlay.hide()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return

        // Refreshes only when the activity itself is resumed and there are products. runCatching
        // swallows any failure from hydration or update, so a failed refresh leaves the current
        // products in place.
        if (
            requireActivity().lifecycle.currentState == Lifecycle.State.RESUMED &&
            getProducts().isNotEmpty()
        ) {
            // refresh products data every time the fragment is resumed
            lifecycleScope.launch {
                runCatching {
                    val requestedProducts = shoppingOverlay.requestHydration(getProducts())
                    shoppingOverlay.updateProducts(requestedProducts)
                }
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        productCardsView?.onVisibilityChanged(isActiveAndVisible = isVisible)
    }

    /**
     * Acts only while shopping is open. Playback resumes when entering PiP while this element is
     * the visible one. In every other case, such as leaving PiP or another element being visible,
     * the video is paused.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val isCurrentVisible = playerSharedViewModel.visibleElementId.value == getFeedElementId()
        if (isShoppingOpen) {
            if (isInPictureInPictureMode && isCurrentVisible) {
                videoPlayerView.resume()
            } else {
                videoPlayerView.pause()
            }
        }
    }

    /**
     * prepare runs only when there are products, but all three listeners are attached either way.
     */
    private fun init(shoppingOverlay: ShoppingOverlay) {
        shoppingOverlay.setParentScopeId(scope.scopeId)

        if (getProducts().isNotEmpty()) {
            shoppingOverlay.prepare(
                feedElement = feedElement,
                products = getProducts(),
                parentLifecycle = lifecycle,
                fragmentManager = childFragmentManager
            )
        }
        shoppingOverlay.setOnDismissListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingClosed)
            isShoppingOpen = false
            // Playback is toggled only when this element is the visible one and this embed
            // instance is not in PiP.
            if (playerSharedViewModel.visibleElementId.value == getFeedElementId()
                && !pipObservable.isInPipMode(embedInstanceId)
            ) {
                videoPlayerView.playPause()
            }
            onShoppingClosed()
            updateNonShoppingOverlayAccessibility(true)

            // Disable back press handling of this Fragment while shopping is closed
            onBackPressedCallback.isEnabled = false
        }

        shoppingOverlay.setOnShownListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingOpened)
            isShoppingOpen = true
            videoPlayerView.pause()
            onShoppingOpen()
            updateNonShoppingOverlayAccessibility(false)

            // Enable back press handling of this Fragment while shopping is open
            onBackPressedCallback.isEnabled = true
        }

        // Each event is mapped and tracked first, then handed to the shared view model together
        // with feedElement.
        shoppingOverlay.setOnShoppingEventListener { shoppingEvent ->
            val trackingEvent: TrackingEvent.VisitorEvent.Shopping = ShoppingEventsMapper.toTrackingEvent(
                shoppingEvent = shoppingEvent,
                feedElement = feedElement,
                playId = playId,
                feedElementPayload = feedElementPayload
            )
            eventTracker.track(trackingEvent)
            playerSharedViewModel.handleShoppingEvent(shoppingEvent, feedElement)
        }
    }

    private fun initShoppingCards() {
        productCardsView?.init(
            parentId = embedInstanceId,
            products = getProducts(),
            feedElement = feedElement,
        )
        productCardsView?.isVisible = isProductCardsVisible()
    }

    /**
     * Rebuilt on every access, for example {"_video_id" to the feed element id, "variant" to
     * feedElement.variant}.
     */
    private val feedElementPayload: Map<String, String>
        get() = mapOf(
            VIDEO_ID to getFeedElementId(),
            VARIANT to feedElement.variant
        )

    /**
     * With enable false, NO_HIDE_DESCENDANTS hides the player controls and their children from
     * accessibility services while the overlay is open. playPauseController is updated only when
     * it is a ViewGroup.
     */
    private fun updateNonShoppingOverlayAccessibility(enable: Boolean) {
        val importance = when (enable) {
            true -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
            else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        closeView.importantForAccessibility = importance
        muteToggle.importantForAccessibility = importance
        btnMore.importantForAccessibility = importance
        previousNextPreviousVideoBinding.imgArrowPrevVideo.importantForAccessibility = importance
        previousNextPreviousVideoBinding.imgArrowNextVideo.importantForAccessibility = importance
        productCardsView?.importantForAccessibility = importance
        (playPauseController as? ViewGroup)?.importantForAccessibility = importance
    }

    /**
     * Read on each access, so it follows the current scope.
     */
    private val initializationSkipped: Boolean
        // Initialization is skipped when the scope has no parent scope
        get() = scope.parentScope == null

    companion object {
        private const val VIDEO_ID = "_video_id"
        private const val VARIANT = "variant"
    }
}
