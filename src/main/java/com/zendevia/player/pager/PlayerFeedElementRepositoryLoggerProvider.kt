/*
 * Supplies a new PlayerFeedElementRepositoryLogger on each invoke, taking no dependencies and
 * ignoring the parameters passed in.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.internal.log.PlayerFeedElementRepositoryLogger

internal object PlayerFeedElementRepositoryLoggerProvider : (ParametersHolder) -> PlayerFeedElementRepositoryLogger {
    override fun invoke(parametersHolder: ParametersHolder): PlayerFeedElementRepositoryLogger {
        return PlayerFeedElementRepositoryLogger()
    }
}
