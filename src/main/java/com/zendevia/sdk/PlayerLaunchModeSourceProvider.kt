/*
 * Gives the DI graph PlayerLaunchModeSource itself, so callers read the launch mode when needed,
 * not once.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.common.PlayerLaunchMode

internal object PlayerLaunchModeSourceProvider : ((ParametersHolder) -> () -> PlayerLaunchMode) {
    override fun invoke(parameters: ParametersHolder): () -> PlayerLaunchMode {
        return PlayerLaunchModeSource
    }
}
