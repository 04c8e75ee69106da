package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.toRequests
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

/**
 * Each subtype builds its own requests in initialize, using the optional VAST model.
 */
sealed class TrackingEvent {

    sealed class VisitorEvent : TrackingEvent() {

        /**
         * An empty companion gives extension functions a VisitorEvent receiver to hang on.
         */
        companion object

        sealed class Livestream : VisitorEvent() {

            data class StartActiveWatch(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                companion object {
                    const val EVENT_NAME = "livestream:start_active_watch"
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The cast throws ClassCastException if addPixelRequest hands this block a
                        // receiver that is not a BasePixelEventRequest.
                        val request = this as BasePixelEventRequest
                        request.addEventProperty("player_layout", "fullscreen")
                        // The payload is added after the fixed layout, so a payload entry named
                        // "player_layout" arrives later than the "fullscreen" value.
                        request.addEventProperties(livestreamPayload)
                    }
                }
            }

            data class StartActiveWatchInReplay(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                companion object {
                    /**
                     * Same event name as StartActiveWatch, so a replay watch is sent under the
                     * live watch name; only the class tells the two apart in code.
                     */
                    const val EVENT_NAME = "livestream:start_active_watch"
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addEventProperty("player_layout", "fullscreen")
                        request.addEventProperties(livestreamPayload)
                    }
                }
            }

            data class SendHeart(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                companion object {
                    const val EVENT_NAME = "livestream:click_heart"
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addEventProperty("player_layout", "fullscreen")
                        request.addEventProperties(livestreamPayload)
                    }
                }
            }

            data class SendChat(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                companion object {
                    const val EVENT_NAME = "livestream:send_chat"
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addEventProperty("player_layout", "fullscreen")
                        request.addEventProperties(livestreamPayload)
                    }
                }
            }
        }

        /**
         * Nested under VisitorEvent for grouping, but it extends PlaybackEvent, so it is not a
         * VisitorEvent. Unlike the livestream events, playable is non-null here.
         */
        data class OnVideoCreativeView(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                // With no VAST model, the safe call hands null to toRequests instead of the
                // creative view URLs. Every request built here is tagged "creativeView".
                requests.addAll(vastModel?.creativeViewUrls.toRequests("creativeView"))
            }
        }
    }
}
