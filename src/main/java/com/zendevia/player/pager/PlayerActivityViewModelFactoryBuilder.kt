/*
 * Supplies the ViewModelProvider.Factory for the activity view model. It builds the factory once
 * and hands the same instance back on every later call.
 */
package com.zendevia.player.pager

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class PlayerActivityViewModelFactoryBuilder(
    private val module: DiModule,
) : TypeFactory<ViewModelProvider.Factory> {
    /**
     * Null until the first build call, then holds the cached factory.
     */
    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        // Once cached, the paramsHolder passed to later calls is ignored.
        factory?.let { return it }
        return PlayerActivityViewModelFactory(
            paramsHolder = paramsHolder,
            module = module,
        ).also {
            factory = it
        }
    }
}
