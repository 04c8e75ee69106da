/*
 * Picks and builds a livestream player for a provider by asking the global DI scope which player
 * modules are registered. Agora prefers the multi-host player and falls back to the single-host
 * player, while IVS uses only the single-host one. Each builder checks its required input, bundles
 * qualified DI parameters, and asks GlobalDiScope for the player under the matching qualifier.
 * Missing modules or inputs come back as error results rather than thrown exceptions.
 */
package com.zendevia.livestream

import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.DiParameter
import com.zendevia.di.functions.parametersOf
import com.zendevia.livestream.internal.log.LivestreamServiceLogger
import com.zendevia.livestream.settings.domain.usecase.LoadMultihostLivestreamSettingsUseCase

class LivestreamPlayerFactory internal constructor(
    private val loadMultihostLivestreamSettingsUseCase: LoadMultihostLivestreamSettingsUseCase
) {
    private val logger = LivestreamServiceLogger()

    suspend fun getLivestreamPlayer(
        streamableId: String,
        providerInfo: LivestreamProviderInfo,
        playbackUrl: String?
    ): LivestreamPlayerFactoryResult {
        // The branch is chosen only by provider name, so the payload and playback URL are checked
        // later inside the chosen builder.
        return when (providerInfo.name) {
            LivestreamProvider.AGORA -> {
                when {
                    // Order matters: the multi-host module wins when both are present. With only
                    // the single-host module, an Agora stream is played through playbackUrl, so a
                    // null URL yields InvalidPlaybackUrl instead of InvalidPayload.
                    hasMultiHostLivestreamPlayer() -> getAgoraLivestream(streamableId, providerInfo)
                    hasSingleHostLivestreamPlayer() -> getIvsLivestream(streamableId, playbackUrl)
                    else -> LivestreamPlayerFactoryResult.Error.MissingModule
                }
            }

            LivestreamProvider.IVS -> {
                when {
                    hasSingleHostLivestreamPlayer() -> getIvsLivestream(streamableId, playbackUrl)
                    else -> LivestreamPlayerFactoryResult.Error.MissingModule
                }
            }

            else -> {
                // Any provider name other than AGORA or IVS ends here, whatever the payload holds.
                logger.e("Unknown Livestream payload!")
                LivestreamPlayerFactoryResult.Error.UnknownPayload
            }
        }
    }

    private suspend fun getAgoraLivestream(
        streamableId: String,
        providerInfo: LivestreamProviderInfo
    ): LivestreamPlayerFactoryResult {
        // A null payload returns before the settings load, so no settings are fetched for an
        // unusable Agora stream.
        val payload = providerInfo.payload ?: run {
            logger.w("Invalid Agora Livestream payload!")
            return LivestreamPlayerFactoryResult.Error.InvalidPayload
        }

        // This suspending call is what makes getLivestreamPlayer suspend; its result is passed to
        // the player as environment settings.
        val multihostLivestreamSettings = loadMultihostLivestreamSettingsUseCase()
        // streamableId is passed twice, once as the feed element id and once as the channel name,
        // so both values always match.
        val params = parametersOf(
            DiParameter(multihostLivestreamSettings, MULTI_HOST_LIVESTREAM_ENVIRONMENT_SETTINGS_QUALIFIER),
            DiParameter(streamableId, "feedElementId"),
            DiParameter(streamableId, MULTI_HOST_LIVESTREAM_CHANNEL_NAME_QUALIFIER),
            DiParameter(payload.token, MULTI_HOST_LIVESTREAM_TOKEN_QUALIFIER),
            DiParameter(payload.uid, MULTI_HOST_LIVESTREAM_UID)
        )
        return LivestreamPlayerFactoryResult.Success(
            GlobalDiScope.provide<LivestreamPlayer>(
                qualifier = MULTI_HOST_LIVESTREAM_PLAYER_QUALIFIER,
                paramsHolder = params
            )
        )
    }

    private fun getIvsLivestream(
        streamableId: String,
        playbackUrl: String?
    ): LivestreamPlayerFactoryResult {
        // Returning on null lets playbackUrl be used as a non-null String in the parameters below.
        playbackUrl ?: run {
            logger.w("Invalid IVS Livestream payload!")
            return LivestreamPlayerFactoryResult.Error.InvalidPlaybackUrl
        }

        val params = parametersOf(
            DiParameter(streamableId, "feedElementId"),
            DiParameter(playbackUrl, SINGLE_HOST_LIVESTREAM_PLAYBACK_URL_QUALIFIER)
        )

        return LivestreamPlayerFactoryResult.Success(
            GlobalDiScope.provide<LivestreamPlayer>(
                qualifier = SINGLE_HOST_LIVESTREAM_PLAYER_QUALIFIER,
                paramsHolder = params
            )
        )
    }

    private fun hasSingleHostLivestreamPlayer(): Boolean {
        // Only checks that a player is registered under the qualifier; nothing is created here.
        return GlobalDiScope.find<LivestreamPlayer>(
            qualifier = SINGLE_HOST_LIVESTREAM_PLAYER_QUALIFIER
        )
    }

    fun hasMultiHostLivestreamPlayer(): Boolean {
        return GlobalDiScope.find<LivestreamPlayer>(
            qualifier = MULTI_HOST_LIVESTREAM_PLAYER_QUALIFIER
        )
    }

    /**
     * True when either module is present, because an Agora stream can fall back to the single-host
     * player.
     */
    fun isMultiHostSupported(): Boolean {
        return hasMultiHostLivestreamPlayer() || hasSingleHostLivestreamPlayer()
    }

    fun isSingleHostSupported(): Boolean {
        return hasSingleHostLivestreamPlayer()
    }

    /**
     * These strings are the qualifiers used to tell registered players and their injected
     * parameters apart; changing one breaks lookups that use the old text.
     */
    companion object {
        const val SINGLE_HOST_LIVESTREAM_PLAYBACK_URL_QUALIFIER = "SINGLE_HOST_LIVESTREAM_PLAYBACK_URL_QUALIFIER"
        const val SINGLE_HOST_LIVESTREAM_PLAYER_QUALIFIER = "SINGLE_HOST_LIVESTREAM_PLAYER_QUALIFIER"
        const val MULTI_HOST_LIVESTREAM_PLAYER_QUALIFIER = "MULTI_HOST_LIVESTREAM_PLAYER_QUALIFIER"
        const val MULTI_HOST_LIVESTREAM_CHANNEL_NAME_QUALIFIER = "MULTI_HOST_LIVESTREAM_CHANNEL_NAME_QUALIFIER"
        const val MULTI_HOST_LIVESTREAM_TOKEN_QUALIFIER = "MULTI_HOST_LIVESTREAM_TOKEN_QUALIFIER"
        const val MULTI_HOST_LIVESTREAM_UID = "MULTI_HOST_LIVESTREAM_UID"
        const val MULTI_HOST_LIVESTREAM_ENVIRONMENT_SETTINGS_QUALIFIER = "MULTI_HOST_LIVESTREAM_ENVIRONMENT_SETTINGS_QUALIFIER"
    }
}
