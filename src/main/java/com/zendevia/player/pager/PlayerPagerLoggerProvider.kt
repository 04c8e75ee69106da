/*
 * Supplies a new PlayerPagerLogger on each invoke, with no dependencies and no use of its
 * parameters.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.internal.log.PlayerPagerLogger

internal object PlayerPagerLoggerProvider : (ParametersHolder) -> PlayerPagerLogger {
    override fun invoke(parametersHolder: ParametersHolder): PlayerPagerLogger {
        return PlayerPagerLogger()
    }
}
