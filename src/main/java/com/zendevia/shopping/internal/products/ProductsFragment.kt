/*
 * Shows the shopping product list in a RecyclerView and reports which products were seen. Its
 * dependencies are created lazily on first use from this fragment's DI scope. Once the view exists
 * and a parent scope is present, it binds the adapter and overscroll listener, starts product
 * observation, reacts to shared side effects and starts impression tracking. Reported products are
 * kept in the view model's trackedProducts set, so each one is sent once until a ClearSignal
 * empties the set.
 */
package com.zendevia.shopping.internal.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.launchCollect
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.databinding.FwShoppingFragmentProductsBinding
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.internal.shared.ClearSignal
import com.zendevia.shopping.internal.shared.ReloadSignal
import com.zendevia.imageloading.ImageLoader
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import kotlinx.coroutines.launch

internal class ProductsFragment : ScopeAwareFragment(), ProductsMarker {

    private var _binding: FwShoppingFragmentProductsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FwShoppingFragmentProductsBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FwShoppingFragmentProductsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Listener removal has to run before _binding is nulled, because it reaches the
        // RecyclerView through binding.
        impressionsTracker.value.destroy()
        binding.rvProducts.removeOverScrollListener()
        _binding = null
        super.onDestroyView()
    }

    @JvmField internal val imageLoader: Lazy<ImageLoader> = lazy(ImageLoaderProvider(this, ParametersHolder()))
    @JvmField internal val productsViewModel: Lazy<ProductsViewModel> = lazy(ProductsViewModelProvider(this, ParametersHolder()))

    @JvmField internal val productsAdapter: Lazy<ProductsAdapter> = lazy(ProductsAdapterFactory(this))
    /**
     * The tracker receives 50 and 1000L as parameters, keyed by qualifiers that name a visibility
     * percentage threshold and a duration in milliseconds.
     */
    @JvmField internal val impressionsTracker: Lazy<RecyclerViewItemsImpressionsTracker> = lazy(ImpressionsTrackerProvider(
        this,
        ParametersHolder(
            listOf(
                DiParameter(50, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                DiParameter(1000L, "IMPRESSION_DURATION_MILLIS_QUALIFIER"),
            ),
        ),
    ))
    override val scope: DiScope = scope(ImageLoaderModuleSetup)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parent scope the view stays empty: no adapter, listener, observation or
        // impression tracking is set up.
        if (scope.parentScope == null) return

        binding.rvProducts.adapter = productsAdapter.value
        binding.rvProducts.setOverScrollListener(ProductsOverscrollListener(this))
        // The observation coroutine runs in the view's lifecycle scope, so it is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveProductsJob(this@ProductsFragment).observeProducts()
        }
        // A ReloadSignal schedules a single impression check; a ClearSignal forgets all reported
        // products so they can be reported again.
        productsViewModel.value.sharedStateFlow.launchCollect(viewLifecycleOwner) { action ->
            if (action is ReloadSignal) {
                impressionsTracker.value.scheduleImpressionsCheckNoRepeat()
            } else if (action is ClearSignal) {
                productsViewModel.value.trackedProducts.clear()
            }
        }
        initImpressionTracking()
    }

    private fun initImpressionTracking() = impressionsTracker.value.initWithOutSchedule(
        recyclerView = binding.rvProducts,
        impressionsListener = object : RecyclerViewItemsImpressionsTracker.ImpressionsListener {
            override fun onImpressionReceived(impressionItems: Set<Int>) = trackImpressions(impressionItems)
        },
    )

    // Reports only the visible products that have not been reported before.
    private fun trackImpressions(impressionItemPositions: Set<Int>) {
        // Positions index the adapter's current items, so each must lie within that list. Example:
        // for positions {0, 1} where the product at 0 was already reported, one event carries only
        // the product at 1, which is then added to trackedProducts.
        val products = impressionItemPositions.map { productsAdapter.value.items[it].product }
        val untrackedProducts = products.filter { product ->
            productsViewModel.value.trackedProducts.contains(product).not()
        }
        val untrackedProductsAsPayload = untrackedProducts.map { it.toProductPayload().toMap() }

        // No event is sent when every visible product was already reported.
        if (untrackedProducts.isNotEmpty()) {
            productsViewModel.value.sharedViewModel.sendEvent(
                ShoppingEvent.ProductListImpression(
                    productListPayload = untrackedProductsAsPayload,
                    productList = untrackedProducts,
                ),
            )
            untrackedProducts.let(productsViewModel.value.trackedProducts::addAll)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        fun newInstance(parentScopeId: String) = ProductsFragment().apply {
            // The parent scope id is stored in the fragment arguments, so it survives fragment
            // recreation.
            arguments = Bundle().apply { putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId) }
        }
    }
}
