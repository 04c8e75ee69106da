/*
 * Assembles PlayerFeedElementRepositoryImpl from five dependencies resolved from the module, each
 * with a fresh ParametersHolder. The FeedWebSocketService and LazyLoader it requests are the types
 * that FeedWebSocketServiceProvider and LazyLoaderProvider construct. Resolving this repository
 * can therefore drive those providers, along with their own lookups such as the module's scope id.
 */
package com.zendevia.player.pager

import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.internal.PlayerFeedElementRepositoryImpl
import com.zendevia.player.pager.internal.lazy.LazyLoader
import com.zendevia.player.pager.internal.log.PlayerFeedElementRepositoryLogger

internal class PlayerFeedElementRepositoryProvider(private val module: DiModule) :
    (ParametersHolder) -> PlayerFeedElementRepository {
    override fun invoke(parametersHolder: ParametersHolder): PlayerFeedElementRepository {
        // FeedRepository is resolved here and again inside LazyLoaderProvider. Whether both get
        // the same instance depends on how FeedRepository is bound in the module.
        val feedRepository: FeedRepository =
            module.provide(createKey("", FeedRepository::class.java), ParametersHolder())
        val feedResource: FeedResource =
            module.provide(createKey("", FeedResource::class.java), ParametersHolder())
        val feedWebSocketService: FeedWebSocketService =
            module.provide(createKey("", FeedWebSocketService::class.java), ParametersHolder())
        val lazyLoader: LazyLoader =
            module.provide(createKey("", LazyLoader::class.java), ParametersHolder())
        val logger: PlayerFeedElementRepositoryLogger =
            module.provide(createKey("", PlayerFeedElementRepositoryLogger::class.java), ParametersHolder())
        // Arguments are positional and must stay in this order to match
        // PlayerFeedElementRepositoryImpl's constructor.
        return PlayerFeedElementRepositoryImpl(
            feedRepository,
            feedResource,
            feedWebSocketService,
            lazyLoader,
            logger,
        )
    }
}
