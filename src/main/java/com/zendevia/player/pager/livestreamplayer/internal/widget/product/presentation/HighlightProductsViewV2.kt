/*
 * Shows the highlighted product cards of the V2 player as a horizontal RecyclerView driven by
 * HighlightProductsViewModelV2. init must run once the view is attached. It binds DI, wires the
 * adapter, and starts two collections on the view tree's lifecycle owner: one for click actions
 * and one for UI state. Card taps go to the view model as UiAction.OnProductClicked and come back
 * through its actions flow to the onProductClick callback. Each state is submitted to the adapter
 * and schedules or cancels the impressions check. The tracker calls back into the view model,
 * which receives the stored impression listener.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.common.player.PlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewHighlightedProductsV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.highlightedProductsScope
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import kotlinx.coroutines.launch

/**
 * The highlighted product cards of the V2 player: a horizontal list fed by
 * HighlightProductsViewModelV2 (highlight, sold-out and product-update events). A card tap goes
 * through the view model's actions to onProductClick; highlighted products are reported once each
 * to onProductImpression after being half visible for a second.
 */
internal class HighlightProductsViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: ViewGroup = this

    /**
     * The scope is built for PlayerVersion.V2, so the view model and the injected objects come
     * from the V2 setup.
     */
    override val scope: DiScope = highlightedProductsScope(PlayerVersion.V2)

    private val viewModel by lazyViewModel<HighlightProductsViewModelV2>()
    private val binding = FwLivestreamPlayerViewHighlightedProductsV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val imageLoader: ImageLoader by lazyInject()
    /**
     * Lazy, so imageLoader is injected on first use, after init has bound DI; taps are not handled
     * here but routed through the view model.
     */
    private val highlightProductsAdapter by lazy {
        HighlightProductsAdapterV2(imageLoader) { viewModel.sendScreenAction(UiAction.OnProductClicked(it)) }
    }
    /**
     * The tracker receives the two companion constants as qualified parameters: a card counts as
     * seen at 50 percent visibility held for 1000 ms.
     */
    private val recyclerViewItemsImpressionsTracker: RecyclerViewItemsImpressionsTracker by lazyInject(
        paramsHolder = ParametersHolder(
            listOf(
                DiParameter(IMPRESSION_VISIBILITY_PERCENTAGE, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                DiParameter(IMPRESSION_DURATION_MILLIS, "IMPRESSION_DURATION_MILLIS_QUALIFIER")
            )
        )
    )
    /**
     * Kept in a field so the tracker callback passes the listener given to init; until init runs
     * it is null.
     */
    private var onProductImpressionListener: ((Product) -> Unit)? = null

    fun init(
        onProductClick: (Product) -> Unit,
        onProductImpression: (Product) -> Unit,
        onProductsHighlight: ((List<String>) -> Unit)? = null
    ) {
        // DI must be bound first, because the view model, the adapter's image loader and the
        // tracker are all resolved from the scope.
        bindDiToViewLifecycle()
        onProductImpressionListener = onProductImpression
        binding.highlightProductsView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.highlightProductsView.adapter = highlightProductsAdapter

        // Throws if init is called before the view is in a tree that has a LifecycleOwner.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        lifecycleOwner.lifecycleScope.launch {
            // Only OnProductClicked is acted on; any other action reaching this flow is ignored.
            viewModel.actions.collect { action ->
                if (action is UiAction.OnProductClicked) onProductClick(action.product)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                renderUiState(state)
                // The ids are reported on every state that has highlighted items; a state with
                // items a and b sends ["a", "b"], and an empty list sends nothing.
                state.highlightedItems.map { it.id }.run {
                    if (isNotEmpty()) onProductsHighlight?.invoke(this)
                }
            }
        }
        // The tracker is set up without starting a check; checks are started by renderUiState and
        // by the view becoming visible.
        recyclerViewItemsImpressionsTracker.initWithOutSchedule(
            recyclerView = binding.highlightProductsView,
            impressionsListener = object : RecyclerViewItemsImpressionsTracker.ImpressionsListener {
                // The set of impressed positions is not passed on; the view model gets only the
                // listener and decides what to report.
                override fun onImpressionReceived(impressionItems: Set<Int>) =
                    viewModel.onImpressed(onProductImpressionListener)
            }
        )
    }

    /**
     * The page hands over the hydrated catalogue; highlighted cards are rebuilt from it.
     */
    fun handleProductsUpdate(products: List<Product>) {
        viewModel.handleProductsUpdate(products)
    }

    private fun renderUiState(state: HighlightProductsStateV2) {
        // Copies the items into a List, which submitList requires.
        val highlightedItems = state.highlightedItems.toList()
        highlightProductsAdapter.submitList(highlightedItems)
        if (highlightedItems.isNotEmpty()) {
            // The no-repeat check runs only when there are cards to see; an empty list cancels any
            // pending check.
            recyclerViewItemsImpressionsTracker.scheduleImpressionsCheckNoRepeat()
        } else {
            recyclerViewItemsImpressionsTracker.cancelImpressionsCheck()
        }
    }

    override fun onDetachedFromWindow() {
        // The tracker is destroyed before the superclass handles the detach.
        recyclerViewItemsImpressionsTracker.destroy()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Becoming visible schedules a new check; becoming hidden does not cancel one here.
        if (visibility == View.VISIBLE) {
            recyclerViewItemsImpressionsTracker.scheduleImpressionsCheckNoRepeat()
        }
    }

    private companion object {
        const val IMPRESSION_DURATION_MILLIS = 1000L
        const val IMPRESSION_VISIBILITY_PERCENTAGE = 50
    }
}
