/*
 * Supplies a FeedLogger constructed with the fixed string "WebSocket" and ignores the parameters
 * it is given.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.feed.FeedLogger

internal object FeedLoggerProvider : (ParametersHolder) -> FeedLogger {
    override fun invoke(parametersHolder: ParametersHolder): FeedLogger {
        return FeedLogger("WebSocket")
    }
}
