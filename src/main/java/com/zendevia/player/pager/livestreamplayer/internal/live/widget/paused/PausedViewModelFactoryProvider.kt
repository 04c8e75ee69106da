/*
 * Builds a PausedViewModelFactory on first request and caches it, so later build calls return the
 * same factory.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused

import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class PausedViewModelFactoryProvider(
    private val module: DiModule
) : TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        // Only the first call's paramsHolder reaches the factory, because later holders are
        // ignored once factory is set.
        return factory ?: PausedViewModelFactory(
            paramsHolder,
            module
        ).also { factory = it }
    }
}
