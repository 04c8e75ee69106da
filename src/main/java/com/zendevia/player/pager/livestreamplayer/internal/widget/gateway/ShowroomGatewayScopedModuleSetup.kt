/*
 * Puts a ShowroomGatewayViewModelFactory straight into the module's factories map, keyed by the
 * view model class with the empty qualifier, and replaces any factory already stored under that
 * key.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation.ShowroomGatewayViewModel

internal object ShowroomGatewayScopedModuleSetup : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        val key = createKey("", ShowroomGatewayViewModel::class.java)
        module.factories[key] = ShowroomGatewayViewModelFactory(module)
    }
}
