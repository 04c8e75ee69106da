/*
 * Supplies the container with one shared ViewModelProvider.Factory for the close widget: it is
 * created on the first build and reused afterwards.
 */
package com.zendevia.player.common.widget.close

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class CachedCloseViewModelFactory(
    private val module: DiModule
) : TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        // Only the first call's paramsHolder reaches the factory. Later calls return the stored
        // instance and ignore their argument.
        return factory ?: CloseViewModelFactory(paramsHolder, module).also {
            factory = it
        }
    }
}
