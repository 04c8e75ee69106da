/*
 * Gets the fragment's ProductsViewModel through the scope's factory, keyed by class and
 * parameters, so the view model outlives configuration changes in the fragment's ViewModelStore.
 */
package com.zendevia.shopping.internal.products

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey

internal class ProductsViewModelProvider(
    private val fragment: ScopeAwareFragment,
    private val holder: ParametersHolder
) : () -> ProductsViewModel {

    override fun invoke(): ProductsViewModel {
        val key = createKey("", ProductsViewModel::class.java)
        // The store key joins the DI key with the scope id, so different scopes get separate view
        // model instances from the same fragment.
        return ViewModelProvider(fragment, fragment.summonFactory(key, holder) as ViewModelProvider.Factory)
            .get(getViewModelKey(key, fragment.scope.scopeId), ProductsViewModel::class.java)
    }
}
