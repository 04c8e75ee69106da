/*
 * Builds one combined VAST ad model for a playable and caches it per video and play.
 * getConfigModels runs the feed and tag lookups concurrently through the FeedVastFetch and
 * VastFetchForPlayable wrappers, which call back into fetchFeedVast and loadVastFromTag here and
 * turn thrown exceptions into null. Both lookups fetch text through the remote config fetcher and
 * parse it with the XML parser. A mutex and the shared in-memory cache ensure each key is built at
 * most once per cache lifetime.
 */
package com.zendevia.datatracking.internal.config.repo

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.feed.getVideoId
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.common.video.Badge
import com.zendevia.core.vastparser.XmlVastParser
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.EventTrackingRepository
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.internal.config.local.InMemoryConfigStore
import com.zendevia.datatracking.internal.config.remote.ExternalEventConfig
import com.zendevia.datatracking.internal.config.remote.ConfigResult
import com.zendevia.datatracking.internal.config.remote.Failed
import com.zendevia.datatracking.internal.config.remote.InternalEventConfig
import com.zendevia.datatracking.internal.config.remote.RemoteConfigFetcher
import com.zendevia.datatracking.internal.config.remote.Success
import com.zendevia.datatracking.internal.utility.toStateName
import com.zendevia.player.common.Playable
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.utility.EnvironmentInfoProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reduces a fetch outcome to its text, so callers skip parsing on failure.
 */
private val ConfigResult.result: String?
    get() = when (this) {
        is Success -> value
        is Failed -> null
    }

internal class VastTrackingRepository(
    private val configDownloadManager: RemoteConfigFetcher,
    private val xmlVastParser: XmlVastParser,
    productInfoProvider: ProductInfoProvider,
    environmentInfoProvider: EnvironmentInfoProvider,
    private val sessionManager: SessionManager,
    private val embedInstanceId: String,
    private val feedResourceInfoProvider: FeedResourceInfoProvider?,
    private val clientId: String,
    private val presentation: Presentation,
    private val configCache: InMemoryConfigStore,
    private val guestId: String,
) : EventTrackingRepository {

    /**
     * Read once at construction, so every request reuses these values.
     */
    private val productName = productInfoProvider.getProductName()
    private val productVersion = productInfoProvider.getProductVersion()
    private val osVersion = environmentInfoProvider.osVersion
    private val platform = environmentInfoProvider.platform

    /**
     * Held across the whole fetch, so requests are serialized even for different keys; this stops
     * two callers building the same key at once.
     */
    private val mutex = Mutex()

    override suspend fun getConfigModels(
        playable: Playable,
        videoPlayId: String,
    ): VastModel? {
        mutex.withLock {
            // A payload that is not a FeedElement throws here, outside the wrappers' catch, and
            // reaches the caller.
            val videoId = (playable.payload as FeedElement).getVideoId()
            // For example, video "v1" with play "p9" gives key "v1-p9".
            val cacheKey = "$videoId-$videoPlayId"
            // The built model is stored even when both lookups return null, so an empty-ads result
            // stays cached for that key.
            return configCache.configs.getOrPut(key = cacheKey) {
                // A supervisor scope keeps a failure in one child from cancelling the other.
                supervisorScope {
                    val deferredLiveEvents =
                        async { FeedVastFetch(this@VastTrackingRepository, playable, videoId, videoPlayId) }

                    val deferredOtherEvents = async {
                        VastFetchForPlayable(this@VastTrackingRepository, playable)
                    }

                    val feedVastModel = deferredLiveEvents.await()
                    val otherVastModel = deferredOtherEvents.await()

                    // Feed ads come first, then tag ads; if the feed gives two ads and the tag
                    // lookup fails, the model holds those two.
                    VastModel(
                        ads = feedVastModel?.ads.orEmpty() + otherVastModel?.ads.orEmpty(),
                    )
                }
            }
        }
    }

    internal suspend fun loadVastFromTag(
        playable: Playable,
    ): VastModel? {
        val payload = (playable.payload as FeedElement)
        // Only a Video whose badge is AD supplies a tag; any other payload skips the network and
        // yields null.
        val vastTag = (payload as? Video)
            ?.takeIf { it.badge == Badge.AD }
            ?.vastTag
            ?: ""
        return if (vastTag.isEmpty()) {
            null
        } else {
            val result = configDownloadManager
                .fetchConfigFile(
                    config = ExternalEventConfig(vastTag),
                )
                .result
            // Parse errors propagate to VastFetchForPlayable, which maps them to null.
            result?.let { xmlVastParser.parse(it) }
        }
    }


    internal suspend fun fetchFeedVast(
        playable: Playable,
        videoPlayId: String,
        videoId: String,
    ): VastModel? {
        val variant = (playable.variant)
        val autoplay = (playable.autoplay)
        // Empty when there is no provider or it reports no feed type.
        val context = feedResourceInfoProvider?.feedType ?: ""

        // guestId is sent under both visitor_id and guest_id, and duration and autoplay are sent
        // as strings.
        val params = mutableMapOf(
            "embed_instance_id" to embedInstanceId,
            "format" to "vast",
            "video_id" to playable.id,
            "variant" to variant,
            "external" to "false",
            "session_id" to sessionManager.session,
            "duration" to "${playable.duration}",
            "platform" to platform,
            "product" to productName,
            "product_version" to productVersion,
            "os_version" to osVersion,
            "visitor_id" to guestId,
            "autoplay" to "$autoplay",
            "oauth_app_uid" to clientId,
            "play_trigger" to playable.playTriggerType.name.lowercase(),
            "context" to context,
            "video_play_id" to videoPlayId,
            "guest_id" to guestId,
        )

        // Always use embed_player as the app_context_type.
        params["app_context_type"] = "embed_player"
        params["presentation"] = presentation.key

        // The provider's channel id takes precedence over the payload's.
        feedResourceInfoProvider?.channelId?.let {
            params["channel_id"] = it
        }

        // The payload's channel id is used only when the provider or its channel id is null.
        if (feedResourceInfoProvider?.channelId == null) {
            (playable.payload as FeedElement).channelId?.let {
                params["channel_id"] = it
            }
        }

        feedResourceInfoProvider?.playlistId?.let {
            params["playlist_id"] = it
        }

        // Layout parameters are added only when the state maps to a name.
        playable.initialVideoPlayerLayoutState().toStateName()?.let {
            params["initial_player_layout"] = it
        }
        playable.currentVideoPlayerLayoutState().toStateName()?.let {
            params["player_layout"] = it
        }

        // A failed fetch returns null without parsing.
        val result = configDownloadManager
            .fetchVideoPixels(
                config = InternalEventConfig(videoId, params),
            )
            .result
        return result?.let { xmlVastParser.parse(it) }
    }
}
