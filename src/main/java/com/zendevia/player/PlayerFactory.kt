/*
 * Builds video and light players that share state held in this singleton: one progress update
 * looper and cache pieces created lazily. create first makes or reuses an LRU evictor, then a
 * SimpleCache in a random subfolder of the app cache directory. It then picks a data source
 * factory, cached or plain, and passes everything to FireworkPlayerFactory.getExoPlayer. Each lazy
 * piece is stored in a nullable field on first use and returned by every later call, so settings
 * passed after the first call do not change it.
 */
package com.zendevia.player

import android.content.Context
import com.zendevia.android.exoplayer2.database.DatabaseProvider
import com.zendevia.android.exoplayer2.database.StandaloneDatabaseProvider
import com.zendevia.android.exoplayer2.upstream.DataSource
import com.zendevia.android.exoplayer2.upstream.DefaultDataSource
import com.zendevia.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zendevia.android.exoplayer2.upstream.cache.Cache
import com.zendevia.android.exoplayer2.upstream.cache.CacheDataSource
import com.zendevia.android.exoplayer2.upstream.cache.CacheEvictor
import com.zendevia.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.zendevia.android.exoplayer2.upstream.cache.SimpleCache
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.internal.factory.FireworkPlayerFactory
import com.zendevia.player.player.internal.light.LightPlayerImpl
import com.zendevia.player.player.internal.threading.ProgressUpdateLooperImpl
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer
import java.io.File
import java.util.UUID

object PlayerFactory {

    /**
     * Set by databaseProvider() on first use; it stores the SimpleCache index.
     */
    private var databaseProvider: DatabaseProvider? = null
    /**
     * Set only by a call with isCacheEnabled true; calls with false build a new
     * DefaultDataSource.Factory each time and leave this field alone.
     */
    private var cacheEnabledDataSource: DataSource.Factory? = null
    private var httpDataSource: DataSource.Factory? = null
    /**
     * A single looper instance is given to every player and light player made here.
     */
    private val progressUpdateLooper = ProgressUpdateLooperImpl()
    private var cacheEvictor: CacheEvictor? = null
    private var simpleCache: Cache? = null

    // Creates a player backed by a cached or non-cached media data source.
    fun create(
        context: Context,
        display: FwPlayerView,
        autoPlayOnComplete: Boolean,
        isCacheEnabled: Boolean,
        maxCacheSizeInBytes: Long,
        handleAudioFocus: Boolean,
        startEventStateContainer: StartEventStateContainer,
        playerConfigProvider: PlayerConfigProvider
    ): Player {
        // The cache directory is created on the first call and reused, and the evictor is shared, so
        // its size limit comes from the first call only; later maxCacheSizeInBytes values are ignored.
        val cache = cache(context, cacheEvictor(maxCacheSizeInBytes))
        // The cached factory is also built only once, on the same shared cache instance.
        val dataSourceFactory = cacheEnabledDatasourceFactory(context, isCacheEnabled, cache)
        return FireworkPlayerFactory.getExoPlayer(
            context,
            display,
            autoPlayOnComplete,
            dataSourceFactory,
            handleAudioFocus,
            startEventStateContainer,
            progressUpdateLooper,
            playerConfigProvider
        )
    }
    /**
     * Light players share the looper but use neither the cache nor any data source factory held
     * here.
     */
    fun createLightPlayer(context: Context, muteOnLaunch: Boolean): LightPlayer =
        LightPlayerImpl(
            context,
            progressUpdateLooper = progressUpdateLooper,
            muteOnLaunch = muteOnLaunch
        )

    fun createStartEventStateContainer(): StartEventStateContainer =
        StartEventStateContainer()

    private fun cache(
        context: Context,
        cacheEvictor: CacheEvictor
    ): Cache {
        simpleCache?.let { return it }
        // The folder name is random, so a new process, whose fields start null, picks a new folder
        // and does not find data cached by an earlier process.
        val exoPlayerCacheDir = File(context.cacheDir, UUID.randomUUID().toString())
        exoPlayerCacheDir.mkdirs()
        // Create a cache with the given eviction policy.
        return SimpleCache(exoPlayerCacheDir, cacheEvictor, databaseProvider(context))
            .also { simpleCache = it }
    }

    /**
     * Allowing cross-protocol redirects lets an http URL redirect to https or back, which
     * DefaultHttpDataSource refuses by default.
     */
    private fun httpDataSourceFactory() = httpDataSource ?: let {
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .also { httpDataSource = it }
    }

    private fun cacheEnabledDatasourceFactory(
        context: Context,
        isCacheEnabled: Boolean,
        cache: Cache
    ): DataSource.Factory {
        return if (isCacheEnabled) {
            // Once built, this factory keeps the cache it was first given, so the cache argument
            // matters only on the first cached call.
            cacheEnabledDataSource ?: let {
                CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(httpDataSourceFactory())
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    .also { cacheEnabledDataSource = it }
            }
        } else {
            // Uncached path: DefaultDataSource also reads local file, asset and content URIs as
            // well as http ones.
            DefaultDataSource.Factory(context)
        }
    }

    private fun databaseProvider(context: Context) = databaseProvider ?: let {
        StandaloneDatabaseProvider(context).also { databaseProvider = it }
    }

    /**
     * Example: a first call with 100000000 makes a 100 MB LRU evictor; a later call with 50000000
     * gets that same 100 MB evictor back.
     */
    private fun cacheEvictor(
        maxMediaCacheSizeInBytes: Long
    ) = cacheEvictor ?: let {
        LeastRecentlyUsedCacheEvictor(
            maxMediaCacheSizeInBytes
        ).also { cacheEvictor = it }
    }
}
