/*
 * Acts as the DI type factory that hands out the announcement ViewModelProvider.Factory and keeps
 * the first one it builds in a field.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

/**
 * Builds the ViewModel factory once and reuses it on later calls.
 */
internal class AnnouncementViewModelTypeFactory(
    private val module: DiModule
) : TypeFactory<ViewModelProvider.Factory>
{
    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory
    {
        // Only the first call's paramsHolder reaches the cached factory, and later parameters are
        // ignored.
        return factory ?: kotlin.run {
            AnnouncementViewModelFactory(paramsHolder, module)
        }.also {
            factory = it
        }
    }
}
