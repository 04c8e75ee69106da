/*
 * Closed set of player factory outcomes: a ready player, or an error naming the missing module or
 * the bad URL, payload or settings.
 */
package com.zendevia.livestream

sealed interface LivestreamPlayerFactoryResult {
    data class Success(val livestreamPlayer: LivestreamPlayer) : LivestreamPlayerFactoryResult

    sealed interface Error : LivestreamPlayerFactoryResult {
        object MissingModule : Error

        object InvalidPlaybackUrl : Error

        object UnknownPayload : Error

        object InvalidPayload : Error

        object FetchSettingsError : Error
    }
}
