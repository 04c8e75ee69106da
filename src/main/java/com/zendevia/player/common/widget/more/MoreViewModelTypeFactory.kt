/*
 * Supplies the ViewModelProvider.Factory for MoreViewViewModel, creating it on the first build
 * call and caching it.
 */
package com.zendevia.player.common.widget.more

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class MoreViewModelTypeFactory(
    private val diModule: DiModule
) : TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    /**
     * Later calls return the cached factory, so only the first call's paramsHolder reaches it.
     */
    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory =
        factory ?: MoreViewModelProviderFactory(paramsHolder, diModule).also {
            factory = it
        }
}
