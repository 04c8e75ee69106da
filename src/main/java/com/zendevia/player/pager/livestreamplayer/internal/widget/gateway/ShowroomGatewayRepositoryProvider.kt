/*
 * Builds a ShowroomGatewayRepositoryImpl from a cache, a remote service and a logger that it looks
 * up in the module each time it is invoked. It ignores the incoming parameters and does each
 * lookup with the empty qualifier and a fresh ParametersHolder.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayCache
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayRemoteService
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.ShowroomGatewayRepository

internal class ShowroomGatewayRepositoryProvider(
    private val module: DiModule
) : (ParametersHolder) -> ShowroomGatewayRepository {
    override fun invoke(it: ParametersHolder): ShowroomGatewayRepository {
        // Whether these instances are shared depends on how the module registered them;
        // ShowroomGatewayModuleSetup registers all three through singleProvide.
        val cache = module.provide(createKey("", ShowroomGatewayCache::class.java), ParametersHolder())
        val remoteService = module.provide(createKey("", ShowroomGatewayRemoteService::class.java), ParametersHolder())
        val logger = module.provide(createKey("", LivestreamLogger::class.java), ParametersHolder())

        // The arguments are given in the order cache, remote service, logger, matching the
        // constructor.
        return ShowroomGatewayRepositoryImpl(
            cache,
            remoteService,
            logger
        )
    }
}
