/*
 * Picks the ad settings that apply to one channel and playlist by fetching app, channel and
 * playlist settings in parallel on the IO dispatcher. The most specific valid level wins. App
 * settings are loaded once behind a mutex. Channel and playlist results are kept per id, including
 * null ones. A non-null final choice is kept for later calls.
 */
package com.zendevia.ads.internal

import com.zendevia.ads.AdSettingsRepository
import com.zendevia.ads.internal.remote.AdSettingsClient
import com.zendevia.ads.model.AdSettingsResponse
import com.zendevia.common.ad.AdSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CachedAdSettingsRepository(
    private val settingsDownloader: AdSettingsClient,
    private val channelId: String?,
    private val playlistId: String?
) : AdSettingsRepository {
    /**
     * Volatile so that the unlocked fast-path read in fetchAppSettings sees a value written from
     * another IO thread.
     */
    @Volatile
    private var appSettings: AdSettings? = null
    /**
     * Only a non-null result short-circuits later calls; a null resolution is computed again next
     * time.
     */
    private var resolvedSettings: AdSettings? = null
    /**
     * Keyed by id; a stored null means the fetch already ran and found nothing.
     */
    private val channelSettingsCache = HashMap<String, AdSettings?>()
    private val playlistSettingsCache = HashMap<String, AdSettings?>()
    /**
     * The IO dispatcher that resolveSettings switches to.
     */
    private val coroutineScope = Dispatchers.IO
    private val mutex = Mutex()

    override suspend fun getEffectiveAdSettings(): AdSettings? {
        return resolveSettings(channelId, playlistId)
    }

    private suspend fun fetchAppSettings(): AdSettings? {
        // Double-checked: the lock-free read skips the mutex once loaded, and the recheck inside
        // the lock stops concurrent callers from fetching twice. A null fetch result leads to a
        // retry on the next call.
        if (appSettings != null) return appSettings
        mutex.withLock {
            if (appSettings == null) {
                appSettings = settingsDownloader.fetchSettingsForApp()
            }
        }
        return appSettings
    }

    private suspend fun fetchChannelSettings(channelId: String): AdSettings? {
        // An empty id returns null without fetching or caching.
        if (channelId.isEmpty()) return null
        return fetchSettingsWithCache(channelId, channelSettingsCache, settingsDownloader::fetchSettingsForChannel)
    }

    private suspend fun fetchPlaylistSettings(playlistId: String): AdSettings? {
        if (playlistId.isEmpty()) return null
        return fetchSettingsWithCache(playlistId, playlistSettingsCache, settingsDownloader::fetchSettingsForPlaylist)
    }

    private suspend fun resolveSettings(
        channelId: String?,
        playlistId: String?
    ): AdSettings? {
        if (resolvedSettings != null) return resolvedSettings

        // The fetches run as children of withContext, which waits for all of them; if one fails,
        // the others are cancelled and the error propagates.
        val response = withContext(coroutineScope) {
            val appDeferred = async { fetchAppSettings() }
            val channelDeferred = channelId?.let { async { fetchChannelSettings(it) } }
            val playlistDeferred = playlistId?.let { async { fetchPlaylistSettings(it) } }

            AdSettingsResponse(
                appDeferred.await(),
                channelDeferred?.await(),
                playlistDeferred?.await()
            )
        }

        // Example: an invalid playlist config with a valid channel config gives the channel
        // config; with neither valid, the app config is used even if it is null.
        resolvedSettings = response.playlistLevelConfig?.takeIf { it.isValidAdConfig() }
            ?: response.channelLevelConfig?.takeIf { it.isValidAdConfig() }
            ?: response.appLevelConfig

        return resolvedSettings
    }

    private suspend fun fetchSettingsWithCache(
        id: String,
        cache: MutableMap<String, AdSettings?>,
        fetcher: suspend (String) -> AdSettings?
    ): AdSettings? {
        // A cached null result is returned as well, without fetching again
        if (cache.containsKey(id)) return cache[id]
        return fetcher(id).also { cache[id] = it }
    }
}
