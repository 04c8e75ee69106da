/*
 * A FrameLayout that shows highlighted products in a bottom-anchored list, slides in from the
 * screen edge when items first appear, and reports clicks and impressions. Callers must call init
 * once the view sits under a LifecycleOwner: it stores the callbacks, sets up the RecyclerView,
 * starts collecting the view model's actions and state, and prepares the impressions tracker. Each
 * state emission goes through renderUiState, which submits the list, animates in on an
 * empty-to-filled change, and starts or cancels impression checks. Detaching from the window
 * destroys the tracker.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.common.product.Product
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewHighlightedProductsBinding
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.highlightedProductsScope
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import kotlinx.coroutines.launch

internal class HighlightProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: ViewGroup = this

    override val scope: DiScope = highlightedProductsScope()

    private val viewModel by lazyViewModel<HighlightProductsViewModel>()
    private val binding = FwLivestreamPlayerViewHighlightedProductsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val imageLoader: ImageLoader by lazyInject()
    private val highlightProductsAdapter by lazy { HighlightProductsAdapter(imageLoader) }
    /**
     * The tracker is built with a 50% visibility threshold and a 1000 ms duration, passed as
     * qualified DI parameters.
     */
    private val recyclerViewItemsImpressionsTracker: RecyclerViewItemsImpressionsTracker by lazyInject(
        paramsHolder = ParametersHolder(
            listOf(
                DiParameter(IMPRESSION_VISIBILITY_PERCENTAGE, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                DiParameter(IMPRESSION_DURATION_MILLIS, "IMPRESSION_DURATION_MILLIS_QUALIFIER")
            )
        )
    )
    private var onProductClickedListener: ((Product) -> Unit)? = null
    private var onProductImpressionListener: ((Product) -> Unit)? = null

    /**
     * Setting x moves translationX to x minus the left edge, so animating translationX to 0
     * returns the view to its layout spot; with a 1080 px parent and left 200, translationX starts
     * at 880 and slides to 0.
     */
    private fun animateIn(onAnimationEnded: () -> Unit = {}) {
        // Start off-screen: left of the view for RTL layouts, past the parent's right edge otherwise
        x = when (resources.configuration.layoutDirection) {
            LayoutDirection.LTR -> (parent as ViewGroup).width.toFloat()
            LayoutDirection.RTL -> width.toFloat() * -1
            else -> (parent as ViewGroup).width.toFloat()
        }

        animateX(0f, onAnimationEnded = onAnimationEnded)
    }

    /**
     * The delay argument is used as the animation duration, 100 ms by default.
     */
    private fun animateX(x: Float, delay: Long = ANIMATION_DURATION, onAnimationEnded: () -> Unit = {}) {
        animate()
            .translationX(x)
            .setListener(object : HighlightProductsView.AnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnded.invoke()
                }
            })
            .setDuration(delay)
            .start()
    }

    fun init(
        onProductClicked: (Product) -> Unit,
        onProductImpression: (Product) -> Unit,
        onProductsHighlight: ((List<String>) -> Unit)? = null
    ) {
        bindDiToViewLifecycle()
        // Listeners are stored before observing starts, so an action collected right away can
        // reach them.
        onProductClickedListener = onProductClicked
        onProductImpressionListener = onProductImpression

        initializeRecyclerView()
        observeViewModel(onProductsHighlight)
        setupImpressionsTracking()
    }

    private fun initializeRecyclerView() {
        with(binding.highlightProductsView) {
            // Reverse layout puts index 0 at the bottom, so the list grows upward.
            layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }
            adapter = highlightProductsAdapter
        }
    }

    private fun observeViewModel(onProductsHighlight: ((List<String>) -> Unit)? = null) {
        // init therefore fails with IllegalArgumentException if the view is not yet in a tree that
        // has a LifecycleOwner.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        // Actions and state are collected in separate coroutines because each collect suspends;
        // both end when the owner's lifecycle scope is cancelled.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collect { action ->
                if (action is UiAction.OnProductClicked) {
                    onProductClickedListener?.invoke(action.product)
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { screenState ->
                renderUiState(screenState)
                // Product ids are passed on each non-empty emission, for example items "a" and "b"
                // give ["a", "b"]; empty lists skip the callback.
                screenState.highlightedItems.map { it.id }.run {
                    if (isNotEmpty()) onProductsHighlight?.invoke(this)
                }
            }
        }
    }

    internal fun renderUiState(screenState: HighlightProductsState) {
        // The emptiness check is taken before submitting, so the slide-in plays only when the list
        // goes from no items to some, and later updates just replace the list.
        val isEmpty = highlightProductsAdapter.currentList.isEmpty()
        val highlightedItems = screenState.highlightedItems.toList()

        if (isEmpty && highlightedItems.isNotEmpty()) {
            highlightProductsAdapter.submitList(highlightedItems)
            animateIn()
        } else {
            highlightProductsAdapter.submitList(highlightedItems)
        }

        // Checks run only while items exist; an empty list cancels any pending check.
        if (highlightedItems.isNotEmpty()) {
            recyclerViewItemsImpressionsTracker.scheduleImpressionsCheckNoRepeat()
        } else {
            recyclerViewItemsImpressionsTracker.cancelImpressionsCheck()
        }
    }

    private fun setupImpressionsTracking() {
        // The tracker is set up without scheduling; checks start from renderUiState and from
        // visibility changes.
        recyclerViewItemsImpressionsTracker.initWithOutSchedule(
            recyclerView = binding.highlightProductsView,
            impressionsListener = object : RecyclerViewItemsImpressionsTracker.ImpressionsListener {
                // The reported positions are ignored, and the view model decides which products to
                // report through the impression listener.
                override fun onImpressionReceived(impressionItems: Set<Int>) = viewModel.onImpressed(onProductImpressionListener)
            }
        )
    }

    override fun onDetachedFromWindow() {
        // The tracker is released before the superclass detach runs.
        recyclerViewItemsImpressionsTracker.destroy()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be this view or an ancestor, so checks resume whenever the visible chain
        // turns visible again.
        if (visibility == View.VISIBLE) {
            recyclerViewItemsImpressionsTracker.scheduleImpressionsCheckNoRepeat()
        }
    }

    /**
     * No-op defaults let callers override only the callbacks they need.
     */
    abstract class AnimationListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    private companion object {
        const val ANIMATION_DURATION = 100L
        const val IMPRESSION_DURATION_MILLIS = 1000L
        const val IMPRESSION_VISIBILITY_PERCENTAGE = 50
    }
}
