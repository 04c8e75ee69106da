/*
 * Registers this feature's dependencies in a DI module: a web socket feed logger, the pager
 * presenter, repository and pager loggers, the feed element repository, a lazy loader, the web
 * socket service, and the pager view model factory. Every entry except the feed logger uses the
 * empty qualifier.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.internal.PlayerPagerFragmentPresenter
import com.zendevia.player.pager.internal.PlayerPagerViewModel
import com.zendevia.player.pager.internal.lazy.LazyLoader
import com.zendevia.player.pager.internal.log.PlayerFeedElementRepositoryLogger
import com.zendevia.player.pager.internal.log.PlayerPagerLogger

internal object PlayerPagerFeatureScopedModuleInit : (DiModule) -> Unit {

    override fun invoke(module: DiModule) {
        // Registered under a named qualifier, so lookups must pass
        // "FEED_WEB_SOCKET_LOGGER_QUALIFIER" rather than the empty qualifier used elsewhere.
        module.singleProvide(
            FeedLogger::class.java,
            "FEED_WEB_SOCKET_LOGGER_QUALIFIER",
            FeedLoggerProvider,
        )
        // The presenter goes through factoryProvide, while the other entries here use
        // singleProvide.
        module.factoryProvide(
            PlayerPagerFragmentPresenter::class.java,
            "",
            PlayerPagerFragmentPresenterProvider,
        )
        module.singleProvide(
            PlayerFeedElementRepositoryLogger::class.java,
            "",
            PlayerFeedElementRepositoryLoggerProvider,
        )
        // This provider is given the module itself, as are the lazy loader, web socket service and
        // view model factory providers.
        module.singleProvide(
            PlayerFeedElementRepository::class.java,
            "",
            PlayerFeedElementRepositoryProvider(module),
        )
        module.singleProvide(LazyLoader::class.java, "", LazyLoaderProvider(module))
        module.singleProvide(
            FeedWebSocketService::class.java,
            "",
            FeedWebSocketServiceProvider(module),
        )
        module.singleProvide(PlayerPagerLogger::class.java, "", PlayerPagerLoggerProvider)
        // Written straight into the factories map, so any earlier entry under the same key is
        // replaced.
        module.factories[createKey("", PlayerPagerViewModel::class.java)] =
            PlayerPagerViewModelFactoryProvider(module)
    }
}
