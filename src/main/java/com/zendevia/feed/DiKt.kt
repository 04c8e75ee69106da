/*
 * Wires the feed feature into the DI container through two module lambdas. The first registers the
 * mapper classes and a default FeedLogger, all under the empty qualifier. The second builds the
 * services of one scope from the FeedResource bound there: it picks a FeedDataSource, adds a web
 * socket service with its own logger, and combines them with a cache in FeedRepositoryImpl. It
 * also registers one FullscreenStateStore under two interfaces. Inside every factory lambda, the
 * private get helper resolves each argument by its inferred type, with an empty ParametersHolder.
 */
package com.zendevia.feed

import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.DiNode
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.fullscreen.FullscreenStateController
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.feed.internal.FeedRepositoryImpl
import com.zendevia.feed.internal.FullscreenStateStore
import com.zendevia.feed.internal.local.FeedCache
import com.zendevia.feed.internal.local.FeedLocalCache
import com.zendevia.feed.internal.remote.FeedDataSource
import com.zendevia.feed.internal.remote.channel.ChannelFeedSource
import com.zendevia.feed.internal.remote.channelhashtags.ChannelHashtagFeedSource
import com.zendevia.feed.internal.remote.discovery.DiscoveryFeedSource
import com.zendevia.feed.internal.remote.dynamiccontent.DynamicContentFeedArgs
import com.zendevia.feed.internal.remote.mapper.CallToActionMapper
import com.zendevia.feed.internal.remote.mapper.ContentItemMapper
import com.zendevia.feed.internal.remote.mapper.CurrencyCodeMapper
import com.zendevia.feed.internal.remote.mapper.DiscoveryMapper
import com.zendevia.feed.internal.remote.mapper.DynamicContentMapper
import com.zendevia.feed.internal.remote.mapper.ErrorMapper
import com.zendevia.feed.internal.remote.mapper.FeedElementMapper
import com.zendevia.feed.internal.remote.mapper.InteractionMapper
import com.zendevia.feed.internal.remote.mapper.KeyMomentMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamProviderInfoMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamProviderMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamStatusMapper
import com.zendevia.feed.internal.remote.mapper.MoneyMapper
import com.zendevia.feed.internal.remote.mapper.ProductImageMapper
import com.zendevia.feed.internal.remote.mapper.ProductMapper
import com.zendevia.feed.internal.remote.mapper.ProductUnitMapper
import com.zendevia.feed.internal.remote.mapper.ProductUnitOptionMapper
import com.zendevia.feed.internal.remote.mapper.SkuMapper
import com.zendevia.feed.internal.remote.mapper.SubtitleMapper
import com.zendevia.feed.internal.remote.mapper.UnitOptionCategoryMapper
import com.zendevia.feed.internal.remote.mapper.VideoPosterMapper
import com.zendevia.feed.internal.remote.mapper.VideoRemoteMapper
import com.zendevia.feed.internal.remote.playlist.PlaylistFeedSource
import com.zendevia.feed.internal.remote.shareurl.ShareUrlFeedParams
import com.zendevia.feed.internal.remote.singlecontent.SingleContentFeedSource
import com.zendevia.feed.internal.remote.sku.FeedFragments
import com.zendevia.feed.internal.remote.videoads.VideoAdsFeed
import com.zendevia.feed.websocket.FeedWebSocketService

// Resolves a dependency of type T under the given qualifier with empty parameters.
private inline fun <reified T : Any> DiNode.get(qualifier: String = ""): T =
    provide(createKey(qualifier, T::class.java), ParametersHolder())

/**
 * Each singleProvide call pairs a class and a qualifier with a factory lambda. Every get() here
 * uses the default empty qualifier, so each type can have only one registration in this module; a
 * second qualified one would need an explicit qualifier string. The mappers form a chain:
 * CurrencyCodeMapper feeds MoneyMapper, MoneyMapper feeds ProductUnitMapper, which feeds
 * ProductMapper, and ProductMapper is then shared by VideoRemoteMapper, KeyMomentMapper,
 * DynamicContentMapper and DiscoveryMapper.
 */
val feedServiceModule: DiModule.() -> Unit = {
    singleProvide(FeedLogger::class.java, "") { FeedLogger() }
    singleProvide(VideoPosterMapper::class.java, "") { VideoPosterMapper() }
    singleProvide(ErrorMapper::class.java, "") { ErrorMapper() }
    singleProvide(UnitOptionCategoryMapper::class.java, "") { UnitOptionCategoryMapper() }
    singleProvide(ProductUnitOptionMapper::class.java, "") { ProductUnitOptionMapper(unitOptionCategoryMapper = get()) }
    singleProvide(CurrencyCodeMapper::class.java, "") { CurrencyCodeMapper() }
    singleProvide(MoneyMapper::class.java, "") { MoneyMapper(currencyCodeMapper = get()) }
    singleProvide(ProductUnitMapper::class.java, "") {
        // ProductImageMapper is registered a few lines below this factory. The get() calls inside
        // the lambda run only when the lambda itself is invoked, not at the point where
        // singleProvide receives it.
        ProductUnitMapper(
            moneyMapper = get(),
            productUnitOptionMapper = get(),
            productImageMapper = get()
        )
    }
    singleProvide(ProductImageMapper::class.java, "") { ProductImageMapper() }
    singleProvide(ProductMapper::class.java, "") { ProductMapper(productUnitMapper = get(), productImageMapper = get()) }
    singleProvide(CallToActionMapper::class.java, "") { CallToActionMapper() }
    singleProvide(ContentItemMapper::class.java, "") { ContentItemMapper() }
    singleProvide(InteractionMapper::class.java, "") {
        // logWriter is resolved by its parameter type with the empty qualifier. It therefore never
        // picks up a registration made under FEED_WEB_SOCKET_LOGGER_QUALIFIER.
        InteractionMapper(
            logWriter = get(),
            contentItemMapper = get()
        )
    }
    singleProvide(SubtitleMapper::class.java, "") { SubtitleMapper() }
    singleProvide(VideoRemoteMapper::class.java, "") {
        // All five arguments are resolved from registrations in this same module. Changing the
        // constructor of any of these mappers changes what this factory needs.
        VideoRemoteMapper(
            videoPosterMapper = get(),
            productMapper = get(),
            callToActionMapper = get(),
            interactionMapper = get(),
            subtitleMapper = get()
        )
    }
    singleProvide(LivestreamProviderMapper::class.java, "") { LivestreamProviderMapper() }
    singleProvide(LivestreamProviderInfoMapper::class.java, "") {
        // This is the only registration in this module whose factory takes
        // LivestreamProviderMapper as an argument.
        LivestreamProviderInfoMapper(
            livestreamProviderMapper = get()
        )
    }
    singleProvide(SkuMapper::class.java, "") { SkuMapper() }
    singleProvide(LivestreamStatusMapper::class.java, "") { LivestreamStatusMapper() }
    singleProvide(KeyMomentMapper::class.java, "") { KeyMomentMapper(productMapper = get()) }
    singleProvide(DynamicContentMapper::class.java, "") {
        // DynamicContentMapper and DiscoveryMapper take nearly the same arguments. The difference
        // is that this one receives videoMapper, while DiscoveryMapper receives videoPosterMapper.
        // Each get() picks its registration by the declared parameter type alone.
        DynamicContentMapper(
            productMapper = get(),
            providerInfoMapper = get(),
            contentMapper = get(),
            livestreamStatusMapper = get(),
            videoMapper = get(),
            subtitleMapper = get(),
            keyMomentMapper = get()
        )
    }
    singleProvide(DiscoveryMapper::class.java, "") {
        // Arguments are resolved by declared parameter type. The named arguments do not select a
        // registration; only the type and the empty qualifier do.
        DiscoveryMapper(
            productMapper = get(),
            providerInfoMapper = get(),
            contentMapper = get(),
            livestreamStatusMapper = get(),
            videoPosterMapper = get(),
            subtitleMapper = get(),
            keyMomentMapper = get()
        )
    }
    singleProvide(FeedElementMapper::class.java, "") {
        // The three arguments are resolved by their declared parameter types under the empty
        // qualifier. This means each of those types needs an unqualified registration somewhere in
        // the container.
        FeedElementMapper(
            videoMapper = get(),
            livestreamMapper = get(),
            showroomLivestreamMapper = get()
        )
    }
}

/**
 * This qualifier keeps the "WebSocket" FeedLogger separate from the unqualified FeedLogger in
 * feedServiceModule. Both registrations can then exist under the same class without clashing.
 */
private const val FEED_WEB_SOCKET_LOGGER_QUALIFIER = "FEED_WEB_SOCKET_LOGGER_QUALIFIER"

/**
 * These registrations depend on values bound in the current scope, such as FeedResource, a client,
 * an authenticator and a networkMonitor. The two FullscreenStateHolder and
 * FullscreenStateController entries at the end both return get<FullscreenStateStore>(). If
 * FullscreenStateStore is provided as a single instance, holder and controller therefore share one
 * state.
 */
val feedServiceScopedModule: DiModule.() -> Unit = {
    singleProvide(FeedLogger::class.java, FEED_WEB_SOCKET_LOGGER_QUALIFIER) { FeedLogger("WebSocket") }
    singleProvide(FeedCache::class.java, "") { FeedLocalCache(logger = get()) }
    singleProvide(FeedDataSource::class.java, "") {
        // Because the when is the lambda's result, Kotlin requires it to cover every FeedResource
        // case; a new FeedResource subtype will not compile until it gets a branch here. All nine
        // branches resolve baseUrl under "SHARE_BASE_URL_QUALIFIER". The VideoADs branch is the
        // only one that takes adsRepository and no client, authenticator, logger or logoConfig.
        // The smart-cast resource supplies branch-specific fields; for example, Playlist passes
        // both channelId and playlistId.
        when (val resource = get<FeedResource>()) {
            is FeedResource.Discovery -> DiscoveryFeedSource(
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.Channel -> ChannelFeedSource(
                channelId = resource.channelId,
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.Playlist -> PlaylistFeedSource(
                channelId = resource.channelId,
                playlistId = resource.playlistId,
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.DynamicContent -> DynamicContentFeedArgs(
                channelId = resource.channelId,
                liveUpdateParams = resource.parameters,
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.ShareUrl -> ShareUrlFeedParams(
                url = resource.url,
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.ChannelHashtag -> ChannelHashtagFeedSource(
                channelId = resource.channelId,
                hashtagFilterExpression = resource.hashtagFilterExpression,
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.Sku -> FeedFragments(
                channelId = resource.channelId,
                productIds = resource.productIds,
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.SingleContent -> SingleContentFeedSource(
                contentId = resource.contentId,
                client = get(),
                authenticator = get(),
                logger = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER"),
                feedResource = resource,
                networkMonitor = get(),
                logoConfig = get()
            )

            is FeedResource.VideoADs -> VideoAdsFeed(
                channelId = resource.channelId,
                vastString = resource.vastXml,
                feedResource = resource,
                networkMonitor = get(),
                adsRepository = get(),
                baseUrl = get("SHARE_BASE_URL_QUALIFIER")
            )
        }
    }
    singleProvide(FeedWebSocketService::class.java, "") {
        // diScope must be non-null when this factory runs, otherwise the !! operator throws
        // NullPointerException. The service receives the scope's id as parentScopeId, and its
        // logger is the "WebSocket" FeedLogger registered under FEED_WEB_SOCKET_LOGGER_QUALIFIER.
        FeedWebSocketService(
            parentScopeId = diScope!!.scopeId,
            networkMonitor = get(),
            logger = get(FEED_WEB_SOCKET_LOGGER_QUALIFIER),
        )
    }
    singleProvide(FeedRepository::class.java, "") {
        // Every argument is resolved by its parameter type with the empty qualifier. Any logger
        // resolved here is the unqualified registration, not the WebSocket one. remoteService and
        // feedResource come from the current scope's bindings, so two scopes with different
        // FeedResource values each get their own repository inputs.
        FeedRepositoryImpl(
            localState = get(),
            feedResource = get(),
            remoteService = get(),
            webSocketService = get(),
            logger = get(),
            adsRepository = get(),
            adOption = get(),
            livestreamPlayerFactory = get(),
            nodeMapper = get()
        )
    }
    singleProvide(FullscreenStateStore::class.java, "") { FullscreenStateStore() }
    singleProvide(FullscreenStateHolder::class.java, "") { get<FullscreenStateStore>() }
    singleProvide(FullscreenStateController::class.java, "") { get<FullscreenStateStore>() }
}
