/*
 * Supplies a cached ViewModelProvider.Factory that builds ShoppingBottomSheetViewModel with the
 * player version plus the shared shopping state, logger and ShoppingImpl looked up from the DI
 * module. Only the first build call creates the Android factory. It is saved in factory and
 * returned unchanged afterwards, and paramsHolder is never read.
 */
package com.zendevia.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.bottomsheet.ShoppingBottomSheetViewModel
import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.shared.ShoppingStateHolder

internal class ShoppingBottomSheetViewModelFactory(
    private val module: DiModule,
    private val playerVersion: PlayerVersion
) : TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        return factory ?: object : ViewModelProvider.Factory {
            // Each create call does fresh module lookups and returns the bottom-sheet ViewModel
            // regardless of modelClass, relying on an unchecked cast to T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ShoppingBottomSheetViewModel(
                    version = playerVersion,
                    shoppingSharedViewModel = module.provide(createKey("", ShoppingStateHolder::class.java), ParametersHolder()),
                    logger = module.provide(createKey("", ShoppingLogger::class.java), ParametersHolder()),
                    shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder())
                ) as T
            }
        }.also {
            factory = it
        }
    }
}
