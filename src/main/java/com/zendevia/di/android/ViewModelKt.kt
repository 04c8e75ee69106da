package com.zendevia.di.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

/**
 * Creates a provider for a ViewModel with custom key/qualifier.
 * @param qualifier - additional parameter used in key, by default the key has only one parameter - Class type.
 * @param viewModelLambda - the body of the provider.
 */
public inline fun <reified T : ViewModel> DiModule.viewModel(
    qualifier: String = "",
    noinline viewModelLambda: (paramsHolder: ParametersHolder) -> T,
) {
    // The key combines the qualifier and the class, so the same ViewModel class can be registered
    // more than once under different qualifiers.
    val defTypeKey = createKey(qualifier, T::class.java)
    val factory = object : TypeFactory<ViewModelProvider.Factory> {

        // The provider factory is built once per paramsHolder and reused on later calls with it.
        private var factory: ViewModelProvider.Factory? = null
        private var factoryParams: ParametersHolder? = null

        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            // A factory keeps the paramsHolder passed on the call that built it. A call with a
            // different paramsHolder builds a new factory; a call with the same one reuses it.
            return if (factory == null || factoryParams !== paramsHolder) {
                val newFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelLambda(paramsHolder) as T
                }

                factory = newFactory
                factoryParams = paramsHolder

                newFactory
            } else {
                factory!!
            }
        }
    }
    // Registering a second provider with the same qualifier and type replaces the first in
    // factories.
    this.factories[defTypeKey] = factory
}
