/*
 * Supplies a cached ViewModelProvider.Factory for ProductOptionsViewModel, built from the player
 * version plus the shared shopping state, availability checker and ShoppingImpl resolved from the
 * DI module. The first build call creates the Android factory and stores it in factory. Later
 * calls return that stored object and ignore paramsHolder.
 */
package com.zendevia.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.productoptions.ProductOptionsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateHolder

internal class ProductOptionsViewModelFactory(
    private val playerVersion: PlayerVersion,
    private val module: DiModule
) : TypeFactory<ViewModelProvider.Factory> {
    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        return factory ?: object : ViewModelProvider.Factory {
            // Dependencies are resolved on each create call, not when the factory is built, and
            // modelClass is not checked before the unchecked cast to T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ProductOptionsViewModel(
                    version = playerVersion,
                    shoppingSharedViewModel = module.provide(createKey("", ShoppingStateHolder::class.java), ParametersHolder()),
                    availabilityChecker = module.provide(createKey("", AvailabilityChecker::class.java), ParametersHolder()),
                    shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder()),
                ) as T
            }
        }.also {
            factory = it
        }
    }
}
