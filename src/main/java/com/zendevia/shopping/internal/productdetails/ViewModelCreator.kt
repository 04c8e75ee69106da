/*
 * Gets the ProductDetailsViewModel from a ViewModelProvider tied to the fragment, using a factory
 * summoned from the DI container. The storage key combines the type key with the fragment scope's
 * id, so each scope gets its own instance, which outlives configuration changes.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey

internal class ViewModelCreator(
    private val fragment: ScopeAwareFragment,
    private val holder: ParametersHolder
) : (() -> ProductDetailsViewModel) {
    override fun invoke(): ProductDetailsViewModel {
        val key = createKey("", ProductDetailsViewModel::class.java)

        // The factory result is hard-cast, so a result that is not a ViewModelProvider.Factory
        // throws ClassCastException.
        return ViewModelProvider(
            fragment,
            fragment.summonFactory(key, holder) as ViewModelProvider.Factory
        ).get(
            getViewModelKey(
                key,
                fragment.scope.scopeId
            ),
            ProductDetailsViewModel::class.java
        )
    }
}
