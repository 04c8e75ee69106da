/*
 * Writes device, product, feed and player-layout metadata onto every BaseNabooEventRequest of an
 * event and ignores other request types. A fresh map is built for each request from the providers
 * and the event's playable, then merged with putAll, so these keys overwrite any values the
 * request already had. Most missing sources become empty strings rather than absent keys.
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.EventEnricher
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.datatracking.internal.utility.toStateName
import com.zendevia.utility.EnvironmentInfoProvider

internal class RequestMetadataEnricher(
    private val environmentInfoProvider: EnvironmentInfoProvider,
    private val productInfoProvider: ProductInfoProvider,
    private val embedInstanceId: String,
    private val clientId: String,
    private val feedResourceInfoProvider: FeedResourceInfoProvider?,
) : EventEnricher {

    override suspend fun enrich(event: TrackingEvent) {
        val requests = event.requests.filterIsInstance<BaseNabooEventRequest>()
        requests.forEach { request ->
            val playable = event.playable
            val parameters = hashMapOf<String, String>()
            // Autoplay set to true marks a grid context. False, or no playable at all, gives
            // "embed_player".
            parameters["app_context_type"] = if (playable?.autoplay == true) {
                "embed_grid"
            } else {
                "embed_player"
            }
            val feedType = feedResourceInfoProvider?.feedType ?: ""
            parameters["context"] = feedType
            parameters["os_version"] = environmentInfoProvider.osVersion
            parameters["os_name"] = environmentInfoProvider.OS
            parameters["product"] = productInfoProvider.getProductName()
            parameters["product_version"] = productInfoProvider.getProductVersion()
            parameters["app_version"] = environmentInfoProvider.hostAppVersionName
                ?: ""
            parameters["country"] = environmentInfoProvider.countryCode
            parameters["locale"] = environmentInfoProvider.language
            parameters["track_version"] = productInfoProvider.getProductTrackVersion()
            parameters["platform"] = environmentInfoProvider.platform
            parameters["oauth_app_uid"] = clientId
            parameters["embed_instance_id"] = embedInstanceId
            // With no playable, the nullable Boolean's toString() produces the text "null" here
            // rather than an empty string.
            parameters["autoplay"] = playable?.autoplay.toString()
            // Uses the lowercased enum name, or an empty string when there is no playable.
            parameters["play_trigger"] = playable?.playTriggerType?.name?.lowercase() ?: ""
            // Layout states are functions invoked at enrich time, so the initial and current
            // layout are read fresh for every request and mapped through toStateName.
            parameters["initial_player_layout"] = playable?.initialVideoPlayerLayoutState
                ?.invoke()?.toStateName() ?: ""
            parameters["player_layout"] = playable?.currentVideoPlayerLayoutState
                ?.invoke()?.toStateName() ?: ""
            parameters["channel_id"] = feedResourceInfoProvider?.channelId ?: ""
            parameters["playlist_id"] = feedResourceInfoProvider?.playlistId ?: ""
            request.parameters.putAll(parameters)
        }
    }
}
