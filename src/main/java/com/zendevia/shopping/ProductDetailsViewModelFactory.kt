/*
 * Supplies a ViewModelProvider.Factory that builds ProductDetailsViewModel for the given player
 * version. The ViewModel's shopping state, availability checker, browser launcher, ShoppingImpl
 * and locale provider come from the DI module. build creates the Android factory on its first call
 * and caches it, so later calls return the same instance. The dependencies are looked up only when
 * the framework calls create.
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
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.BrowserLauncher
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.productdetails.ProductDetailsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateHolder

internal class ProductDetailsViewModelFactory(
    private val module: DiModule,
    private val playerVersion: PlayerVersion
) : TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        // paramsHolder is not read; the elvis returns the cached object once the also block below
        // has stored it.
        return factory ?: object : ViewModelProvider.Factory {
            // modelClass is ignored: create always builds a ProductDetailsViewModel and casts it
            // unchecked to T, so callers must ask only for that class.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ProductDetailsViewModel(
                    version = playerVersion,
                    shoppingSharedViewModel = module.provide(createKey("", ShoppingStateHolder::class.java), ParametersHolder()),
                    availabilityChecker = module.provide(createKey("", AvailabilityChecker::class.java), ParametersHolder()),
                    browserLauncher = module.provide(createKey("", BrowserLauncher::class.java), ParametersHolder()),
                    shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder()),
                    localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder()),
                ) as T
            }
        }.also {
            factory = it
        }
    }
}
