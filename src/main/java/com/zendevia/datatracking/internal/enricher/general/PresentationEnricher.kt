/*
 * Collects presentation, feed and playback context for an event into one string map and passes
 * that same map to every pixel request of the event through addEventProperties. Values come from
 * the constructor settings, the optional feed provider, the event's playable payload and the
 * optional livestream proxy. A missing source leaves its key out, except "context", which falls
 * back to an empty string.
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Streamable
import com.zendevia.common.feed.getVideoId
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.EventEnricher
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy

internal class PresentationEnricher(
    private val presentation: Presentation,
    private val feedResourceInfoProvider: FeedResourceInfoProvider?,
    private val embedInstanceId: String,
    private val livestreamDataProxy: LivestreamDataProxy?,
) : EventEnricher {

    override suspend fun enrich(event: TrackingEvent) {
        val parameters = hashMapOf<String, String>()

        parameters["embed_instance_id"] = embedInstanceId
        parameters["app_context_type"] = "embed_player"
        parameters["presentation"] = presentation.key

        val feedType = feedResourceInfoProvider?.feedType ?: ""
        parameters["context"] = feedType

        feedResourceInfoProvider?.channelId?.let { parameters["_channel_id"] = it }

        // The feed provider's channel id takes priority. The payload's FeedElement channel id is
        // used only when the provider is null or has no channel id.
        if (feedResourceInfoProvider?.channelId == null) {
            (event.playable?.payload as? FeedElement)?.channelId?.let {
                parameters["_channel_id"] = it
            }
        }

        feedResourceInfoProvider?.playlistId?.let { parameters["_playlist_id"] = it }

        event.playId?.let { parameters["video_play_id"] = it }

        (event.playable?.payload as? FeedElement)?.let {
            parameters["_video_id"] = it.getVideoId()
        }

        val streamable = event.playable?.payload as? Streamable
        streamable?.let {
            // The proxy returns a pair for the streamable id. The first value is the live stream
            // id and the second is its status, and each is written only when it is non-null.
            livestreamDataProxy?.getStreamableData?.invoke(it.id)?.let { data ->
                data.first?.let { parameters["_live_stream_id"] = it }
                data.second?.let { parameters["live_stream_status"] = it }
            }
        }

        // Only playback events carry variant, autoplay and play_trigger here, and play_trigger
        // uses the trigger type's toString().
        if (event is TrackingEvent.PlaybackEvent) {
            event.playable?.let { playable ->
                parameters["variant"] = playable.variant
                parameters["autoplay"] = playable.autoplay.toString()
                parameters["play_trigger"] = playable.playTriggerType.toString()
            }
        }

        event.requests.forEach { request ->
            if (request is PixelRequestScope) {
                request.addEventProperties(parameters)
            }
        }
    }
}
