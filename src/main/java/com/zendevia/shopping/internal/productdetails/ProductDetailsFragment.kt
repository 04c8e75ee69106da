/*
 * Shows product details in a RecyclerView and takes its HTML parser, image loader and view model
 * lazily from a DI scope. Once the view is created, it attaches the adapter and an overscroll
 * listener and launches UI-state and scroll-event collectors on a main-thread coroutine scope.
 * onDestroyView removes the listener, drops the binding and cancels the collectors. Attribute
 * clicks go straight to the view model.
 */
package com.zendevia.shopping.internal.productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.functions.scope
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.shopping.databinding.FwShoppingFragmentProductDetailsBinding
import com.zendevia.shopping.internal.ProductAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class ProductDetailsFragment : ScopeAwareFragment(), ProductDetailsView {

    internal var binding: FwShoppingFragmentProductDetailsBinding? = null

    override val scope: DiScope = scope(ImageLoaderScopeInitializer)

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other; Main.immediate
     * runs work without re-dispatching when already on the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    internal val utils by SynchronizedLazyImpl(ScopeUtilsProvider(this, ParametersHolder()), null)
    internal val imageLoader by SynchronizedLazyImpl(ImageLoaderProvider(this, ParametersHolder()), null)

    @JvmField internal val adapter: Lazy<ProductDetailsAdapter> = lazy(ProductDetailsAdapterFactory(this))

    // View model for UI related data and action
    // Attached to fragment lifecycle
    val viewModel: ProductDetailsViewModel by SynchronizedLazyImpl(ViewModelCreator(this, ParametersHolder()), null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FwShoppingFragmentProductDetailsBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        // This has to run before binding is cleared, because it needs the RecyclerView; binding!!
        // throws if onCreateView never set it.
        binding!!.rvProductDetails.removeOverScrollListener()
        binding = null
        // Only the children are cancelled, so the scope's job stays active and onViewCreated can
        // launch new collectors when the view is recreated.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a parent scope, nothing is wired up: no adapter, no listener and no collectors.
        if (scope.parentScope == null) return

        binding!!.rvProductDetails.adapter = adapter.value
        binding!!.rvProductDetails.setOverScrollListener(ProductDetailsOverscrollListener(this))

        coroutineScope.launch {
            ProductDetailsFlowCollectorJob(this@ProductDetailsFragment).collectUiState()
        }

        coroutineScope.launch {
            ScrollEventsCollectorJob(this@ProductDetailsFragment).collectScrollEvents()
        }
    }

    override fun onOptionsClick(attribute: ProductAttribute) {
        viewModel.onAttributeClicked(attribute)
    }

    companion object {
        fun newInstance(parentScopeId: String) = ProductDetailsFragment().apply {
            // The parent scope id goes into the fragment arguments under this key, so it survives
            // fragment recreation.
            arguments = Bundle().apply { putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId) }
        }
    }
}
