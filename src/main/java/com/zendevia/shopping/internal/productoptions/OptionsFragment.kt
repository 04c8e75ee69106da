/*
 * Shows a RecyclerView of product options. When a parent DI scope is present, onViewCreated
 * attaches the OptionsAdapter and starts collecting the view model's optionsFlow into
 * OptionsCollector on the main thread. Option clicks go back to the view model, which changes
 * shared state; the flow then emits a fresh list. onDestroyView detaches the overscroll listener,
 * drops the binding and cancels collection.
 */
package com.zendevia.shopping.internal.productoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.shopping.databinding.FwShoppingFragmentOptionsBinding
import com.zendevia.shopping.internal.ProductAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class OptionsFragment : ScopeAwareFragment(), OptionsHost {
    private var binding: FwShoppingFragmentOptionsBinding? = null

    override val scope: DiScope = EmptyScope()
    /**
     * The SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs
     * collection on the UI thread, which the adapter updates require.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val adapterLazy = lazy { OptionsAdapter(this@OptionsFragment) }
    /**
     * Builds the view model lazily through the DI factory, stored under a key that combines the
     * class key with this fragment's scope id.
     */
    val viewModelLazy = ParametersHolder().let { parametersHolder ->
        SynchronizedLazyImpl({
            val productDetailsViewModelKey = createKey("", ProductOptionsViewModel::class.java)
            val productDetailsViewModelFactory =
                summonFactory(productDetailsViewModelKey, parametersHolder) as ViewModelProvider.Factory
            ViewModelProvider(this, productDetailsViewModelFactory).get(
                getViewModelKey(productDetailsViewModelKey, scope.scopeId),
                ProductOptionsViewModel::class.java
            )
        }, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FwShoppingFragmentOptionsBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        // This assumes onCreateView ran, so binding is not null here.
        binding!!.rvOptions.removeOverScrollListener()
        binding = null
        // Cancelling the scope stops the optionsFlow collection started in onViewCreated, so
        // emissions no longer reach a destroyed view.
        coroutineScope.coroutineContext.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parent scope, no adapter, listener or collection is set up and the list stays
        // empty.
        if (scope.parentScope == null) {
            return
        }
        binding!!.rvOptions.adapter = adapterLazy.value
        binding!!.rvOptions.setOverScrollListener(ProductOptionsOverscrollListener(this))
        // Collection runs until the scope is cancelled in onDestroyView.
        coroutineScope.launch {
            viewModelLazy.value.optionsFlow.collect(OptionsCollector(this@OptionsFragment))
        }
    }

    /**
     * Forwards the tap to the view model, which updates shared state by attribute name.
     */
    override fun onOptionClick(attribute: ProductAttribute, selectedValue: String) {
        viewModelLazy.value.selectOption(attribute, selectedValue)
    }

    companion object {
        internal const val DEFAULT_VALUE = 0

        fun newInstance(parentScopeId: String) = OptionsFragment().apply {
            // Passes the parent scope id to the new fragment under a fixed argument key.
            arguments = Bundle().apply { putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId) }
        }
    }
}
