/*
 * Resolves a requested view-model class through an injected map of providers; each create call
 * returns whatever the bound Provider yields.
 */
package com.samsung.shop.viewmodels.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates the app's view models from the providers the component binds, one per view-model class
 * (RepositoryModule binds the shop's).
 */
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact key first, then the first bound subtype in map order, so asking for a base class
        // yields a bound subclass; else throw.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("No view model bound for $modelClass")
        return creator.get() as T
    }
}
