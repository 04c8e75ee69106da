/*
 * Supplies a ViewModelProvider.Factory for ProductsViewModel, whose ShoppingImpl, shared shopping
 * state and locale provider come from the DI module when create runs. build makes the Android
 * factory once and keeps it in factory. It hands back that same object on every later call.
 */
package com.zendevia.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.products.ProductsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateHolder

internal class ProductsViewModelFactory(
    private val module: DiModule,
    private val playerVersion: PlayerVersion
) : TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        return factory ?: object : ViewModelProvider.Factory {
            // The suppression here covers the whole create function; create returns a
            // ProductsViewModel whatever modelClass is requested, so callers must ask only for
            // that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProductsViewModel(
                    version = playerVersion,
                    shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder()),
                    shoppingSharedViewModel = module.provide(createKey("", ShoppingStateHolder::class.java), ParametersHolder()),
                    localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder())
                ) as T
            }
        }.also {
            factory = it
        }
    }
}
