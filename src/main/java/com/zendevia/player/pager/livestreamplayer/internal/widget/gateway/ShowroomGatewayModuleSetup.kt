/*
 * Registers the gateway's logger, cache, remote service and repository in the given DiModule
 * through singleProvide, each under the empty qualifier. The remote service and repository
 * providers keep a reference to the module and look up their dependencies only when they are
 * invoked.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayCache
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayRemoteService
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.ShowroomGatewayRepository

internal object ShowroomGatewayModuleSetup : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(LivestreamLogger::class.java, "", LivestreamLoggerProvider)
        module.singleProvide(ShowroomGatewayCache::class.java, "", ShowroomGatewayCacheProvider)
        module.singleProvide(
            ShowroomGatewayRemoteService::class.java, "",
            ShowroomGatewayRemoteServiceProvider(module)
        )
        // When invoked, the repository provider looks up the three keys registered above, so they
        // must be in place before the repository is first requested.
        module.singleProvide(
            ShowroomGatewayRepository::class.java, "",
            ShowroomGatewayRepositoryProvider(module)
        )
    }
}
