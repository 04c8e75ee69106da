package com.zendevia.player

/**
 * Settings of the players that [PlayerFactory] creates.
 */
interface PlayerConfigProvider {
    /**
     * true to log the media library's playback events (debug builds)
     */
    fun isEventLoggingEnabled(): Boolean
}
