/*
 * Creates a new, empty ShowroomGatewayCache and ignores the parameters it is given;
 * ShowroomGatewayModuleSetup registers it through singleProvide.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data.ShowroomGatewayCache

internal object ShowroomGatewayCacheProvider : (ParametersHolder) -> ShowroomGatewayCache {
    override fun invoke(it: ParametersHolder): ShowroomGatewayCache {
        return ShowroomGatewayCache()
    }
}
