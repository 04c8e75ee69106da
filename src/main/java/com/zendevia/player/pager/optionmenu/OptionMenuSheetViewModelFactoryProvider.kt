/*
 * Lazily creates one view model factory and hands that same instance back on every later build
 * call.
 */
package com.zendevia.player.pager.optionmenu

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class OptionMenuSheetViewModelFactoryProvider(
    private val module: DiModule
) : TypeFactory<ViewModelProvider.Factory> {

    /**
     * Stays null until the first build call. The check-then-set below has no synchronization.
     */
    private var factory: ViewModelProvider.Factory? = null

    // The first factory created is reused, whatever parameters later calls pass.
    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        val cachedFactory = factory
        if (cachedFactory != null) {
            return cachedFactory
        }
        // The first caller's parameters are bound into the factory for good.
        val newFactory = OptionMenuSheetViewModelFactory(paramsHolder, module)
        factory = newFactory
        return newFactory
    }
}
