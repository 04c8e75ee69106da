/*
 * Supplies a ViewModelProvider.Factory for the player pager and caches it after the first build.
 * Every later build call returns that same PlayerPagerViewModelFactory instance.
 */
package com.zendevia.player.pager

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

class PlayerPagerViewModelFactoryProvider(private val module: DiModule) : TypeFactory<ViewModelProvider.Factory> {

    /**
     * Starts null and is set inside the also block on the first build; after that it is never
     * cleared.
     */
    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        // Once cached, the factory from the first call is returned, and the paramsHolder given on
        // this call is not used.
        if (factory != null) return factory!!
        return PlayerPagerViewModelFactory(
            paramsHolder = paramsHolder,
            module = module,
        ).also { factory = it }
    }
}
