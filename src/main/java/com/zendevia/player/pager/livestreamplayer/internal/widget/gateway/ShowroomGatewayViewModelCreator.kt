/*
 * Builds a ShowroomGatewayViewModel from four values it looks up in the module on every create
 * call.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.ShowroomGatewayRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation.ShowroomGatewayViewModel

internal class ShowroomGatewayViewModelCreator(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted and the cast to T is unchecked, so callers must request
     * ShowroomGatewayViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The two ids are looked up as Strings under the named qualifiers "embedInstanceId" and
        // "feedElementId", so both must be registered with exactly those names. The repository and
        // PipObservable use the empty qualifier, and each lookup gets a fresh ParametersHolder.
        val embedInstanceId = module.provide(createKey("embedInstanceId", String::class.java), ParametersHolder())
        val feedElementId = module.provide(createKey("feedElementId", String::class.java), ParametersHolder())
        val repository = module.provide(createKey("", ShowroomGatewayRepository::class.java), ParametersHolder())
        val pipObservable = module.provide(createKey("", PipObservable::class.java), ParametersHolder())

        @Suppress("UNCHECKED_CAST")
        return ShowroomGatewayViewModel(
            embedInstanceId,
            feedElementId,
            repository,
            pipObservable
        ) as T
    }
}
