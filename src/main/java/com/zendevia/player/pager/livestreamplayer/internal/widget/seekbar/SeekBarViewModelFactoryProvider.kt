/*
 * Supplies the DI container with a ViewModelProvider.Factory for SeekBarViewModel. The
 * SeekBarViewModelFactory is created lazily and the same instance is returned on later builds.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class SeekBarViewModelFactoryProvider(private val module: DiModule) :
    TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    // The factory is created on the first build and reused afterwards.
    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        if (factory == null) {
            factory = SeekBarViewModelFactory(paramsHolder, module)
        }
        // The !! cannot fail here, because the branch above has just assigned factory if it was
        // null.
        return factory!!
    }
}
