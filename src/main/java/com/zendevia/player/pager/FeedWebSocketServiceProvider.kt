/*
 * Builds a FeedWebSocketService from three things: the module's scope id, a NetworkMonitor and a
 * FeedLogger. Both objects are resolved from the module with a fresh ParametersHolder, so the
 * holder passed to invoke is never forwarded.
 */
package com.zendevia.player.pager

import com.zendevia.common.NetworkMonitor
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.websocket.FeedWebSocketService

internal class FeedWebSocketServiceProvider(private val module: DiModule) : (ParametersHolder) -> FeedWebSocketService {
    override fun invoke(parametersHolder: ParametersHolder): FeedWebSocketService {
        // Requires the module to have a diScope; if it is null, the !! throws NullPointerException
        // before any dependency is resolved.
        val scopeId = module.diScope!!.scopeId
        val networkMonitor: NetworkMonitor =
            module.provide(createKey("", NetworkMonitor::class.java), ParametersHolder())
        // The logger is looked up under a named qualifier, so only a FeedLogger bound under that
        // qualifier satisfies this key.
        val logger: FeedLogger =
            module.provide(createKey("FEED_WEB_SOCKET_LOGGER_QUALIFIER", FeedLogger::class.java), ParametersHolder())
        return FeedWebSocketService(
            scopeId,
            networkMonitor,
            logger,
        )
    }
}
