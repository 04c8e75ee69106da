/*
 * Looks up HttpClient under the empty qualifier at invoke time and wraps it in a new
 * ShowroomGatewayRemoteService. It ignores the incoming parameters and does the lookup with a
 * fresh ParametersHolder, so HttpClient must be resolvable from this module.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayRemoteService

internal class ShowroomGatewayRemoteServiceProvider(
    private val module: DiModule
) : (ParametersHolder) -> ShowroomGatewayRemoteService {
    override fun invoke(it: ParametersHolder): ShowroomGatewayRemoteService {
        val httpClient = module.provide(createKey("", HttpClient::class.java), ParametersHolder())
        return ShowroomGatewayRemoteService(httpClient)
    }
}
