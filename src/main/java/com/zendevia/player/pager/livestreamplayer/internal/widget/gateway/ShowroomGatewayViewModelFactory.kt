/*
 * Makes a ViewModelProvider.Factory available through the DI TypeFactory contract by building a
 * ShowroomGatewayViewModelCreator bound to this module.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class ShowroomGatewayViewModelFactory(
    private val module: DiModule,
) : TypeFactory<ViewModelProvider.Factory> {

    private var factory: ViewModelProvider.Factory? = null

    // The first created factory is cached and reused for later builds
    override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
        // Because the creator is cached, only the ParametersHolder from the first build call
        // reaches it, and later holders are ignored.
        return factory ?: ShowroomGatewayViewModelCreator(paramsHolder, module).also {
            factory = it
        }
    }
}
