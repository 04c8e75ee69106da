/*
 * Supplies the ViewModelProvider.Factory for CtaViewModel, creating one CtaViewModelFactory on the
 * first build and reusing it afterwards.
 */
package com.zendevia.cta

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class CtaViewModelFactoryProvider(
    private val module: DiModule
) : TypeFactory<ViewModelProvider.Factory> {
    /**
     * Set on the first build and returned on every later call, so only the first call's
     * paramsHolder reaches a factory.
     */
    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        return factory ?: CtaViewModelFactory(
            paramsHolder = paramsHolder,
            module = module
        ).also { factory = it }
    }
}
