/*
 * Gives the DI graph PlayerVersionSource itself, so callers read the player version at each call.
 */
package com.zendevia.sdk

import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.ParametersHolder

internal object PlayerVersionSourceProvider : ((ParametersHolder) -> () -> PlayerVersion) {
    override fun invoke(parameters: ParametersHolder): () -> PlayerVersion {
        return PlayerVersionSource
    }
}
