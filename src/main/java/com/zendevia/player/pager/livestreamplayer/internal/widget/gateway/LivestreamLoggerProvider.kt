/*
 * Builds a new LivestreamLogger with two fixed labels and ignores the parameters it is given;
 * ShowroomGatewayModuleSetup registers it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger

internal object LivestreamLoggerProvider : (ParametersHolder) -> LivestreamLogger {
    override fun invoke(it: ParametersHolder): LivestreamLogger {
        return LivestreamLogger("Showroom", "Gateway")
    }
}
