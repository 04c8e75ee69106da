/*
 * Holds the SDK settings in an object that can only be made through its nested Builder, since the
 * constructor is private. The Builder gathers values through chained setters that each return the
 * same Builder, and build() copies them into a fresh config after checking that a client id was
 * given. Other SDK code reads the fields through internal getters, while the private setters let
 * only this class and its nested Builder assign them. Any value the caller never sets keeps the
 * default shown in the Builder.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.imageloading.ImageLoader
import com.zendevia.livestream.LivestreamPlayerInitializer

@Suppress("Unused")
class TorbeDexConfig private constructor() {

    /**
     * Assigned only in build(), so every instance a caller can obtain has it set before use.
     */
    internal lateinit var context: Context
        private set
    internal var clientId: String = ""
        private set
    /**
     * Nullable, but the Builder's setter only accepts a non-null String, so it is either the
     * caller's value or the empty default.
     */
    internal var userId: String? = ""
        private set
    internal var imageLoaderImpl: ImageLoader? = null
        private set
    /**
     * Lateinit because build() supplies the list; it holds the initializers in the order they were
     * added, duplicates included.
     */
    internal lateinit var livestreamPlayerInitializers: List<LivestreamPlayerInitializer>
        private set
    internal var checksumRequired: Boolean = false
        private set
    internal var enableCache: Boolean = true
        private set
    /**
     * Starts at the 25 MiB default and is replaced by build() with the Builder's value.
     */
    internal var maxCacheSizeBytes: Long = DEFAULT_MAX_CACHE_SIZE_IN_BYTE
        private set
    internal var muteOnLaunch: Boolean = DEFAULT_MUTE_ON_LAUNCH
        private set

    internal var rememberUserAudioState: Boolean = DEFAULT_REMEMBER_USER_AUDIO_STATE
        private set

    internal var logAppender: FwLogAppender? = null
        private set

    class Builder(private val context: Context) {

        private var clientId: String = ""
        private var userId: String? = ""
        private var imageLoaderImpl: ImageLoader? = null
        /**
         * build() hands over this same list object, so initializers added to this Builder after
         * build() also appear in the built config.
         */
        private val livestreamPlayerInitializers: MutableList<LivestreamPlayerInitializer> = mutableListOf()
        private var checksumRequired = false
        private var enableCache = true
        private var maxCacheSizeBytes = DEFAULT_MAX_CACHE_SIZE_IN_BYTE
        private var muteOnLaunch = DEFAULT_MUTE_ON_LAUNCH
        private var rememberUserAudioState = DEFAULT_REMEMBER_USER_AUDIO_STATE
        private var logAppender: FwLogAppender? = null

        /**
         * Client id which has been provided
         */
        fun clientId(clientId: String): Builder = apply { this.clientId = clientId }

        /**
         * User Id of the current user
         */
        fun userId(userId: String): Builder = apply { this.userId = userId }

        /**
         * Image loader the client could provide and the Firework SDK will use
         */
        fun imageLoader(imageLoader: ImageLoader): Builder = apply { this.imageLoaderImpl = imageLoader }

        /**
         * Add the livestream player the client like to support the stream playback.
         *
         * @param livestreamPlayerInitializer Provide the initializer of the player
         */
        fun addLivestreamPlayerInitializer(
            livestreamPlayerInitializer: LivestreamPlayerInitializer
        ): Builder = apply { this.livestreamPlayerInitializers.add(livestreamPlayerInitializer) }

        /**
         * Set if checksum verification is required for downloaded assets.
         */
        fun checksumRequired(checksumRequired: Boolean): Builder = apply { this.checksumRequired = checksumRequired }

        /**
         * Enable caching of assets.
         */
        fun enableCache(enable: Boolean): Builder = apply { this.enableCache = enable }

        /**
         * Set the maximum size of the cache in bytes.
         */
        fun maxCacheSizeBytes(maxCacheSizeBytes: Long): Builder = apply {
            // Stored as given with no range check, so zero or negative values reach the config
            // unchanged.
            this.maxCacheSizeBytes = maxCacheSizeBytes
        }

        /**
         * If never called, the built config has a null appender.
         */
        fun logAppender(logAppender: FwLogAppender): Builder = apply { this.logAppender = logAppender }

        /**
         * Set if the player should be muted on launch.
         */
        fun muteOnLaunch(muteOnLaunch: Boolean): Builder = apply {
            this.muteOnLaunch = muteOnLaunch
        }

        /**
         * Set if the user audio state should be remembered.
         */
        fun rememberUserAudioState(rememberUserAudioState: Boolean): Builder = apply {
            this.rememberUserAudioState = rememberUserAudioState
        }

        /**
         * Each call returns a new config; context is assigned before the check, so a missing
         * client id makes the call throw and the half-filled instance is dropped.
         */
        fun build(): TorbeDexConfig = TorbeDexConfig().also { config ->
            config.context = context
            // Only the empty string fails, with an IllegalStateException carrying this message; a
            // blank id such as " " passes.
            check(clientId.isNotEmpty()) {
                "Client Id needs to be set"
            }
            config.clientId = clientId
            config.userId = userId
            config.imageLoaderImpl = imageLoaderImpl
            config.livestreamPlayerInitializers = livestreamPlayerInitializers
            config.checksumRequired = checksumRequired
            config.enableCache = enableCache
            config.maxCacheSizeBytes = maxCacheSizeBytes
            config.muteOnLaunch = muteOnLaunch
            config.logAppender = logAppender
            config.rememberUserAudioState = rememberUserAudioState
        }
    }

    companion object {
        /**
         * The L suffix makes the product a Long: 25 * 1024 * 1024 = 26,214,400 bytes.
         */
        private const val DEFAULT_MAX_CACHE_SIZE_IN_BYTE = 25 * 1024L * 1024L
        private const val DEFAULT_MUTE_ON_LAUNCH = false
        private const val DEFAULT_REMEMBER_USER_AUDIO_STATE = false
    }
}
