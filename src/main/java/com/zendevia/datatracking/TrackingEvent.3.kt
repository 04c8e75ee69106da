package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.toRequests
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.datatracking.internal.utility.ConcurrentHashSet
import com.zendevia.player.common.Playable

/**
 * Each event collects the requests it should fire; initialize fills the set, and a VAST model adds
 * ad-tracking URLs beside the platform request.
 */
sealed class TrackingEvent {

    abstract val playable: Playable?
    abstract val playId: String?

    internal abstract val requests: ConcurrentHashSet<TrackingEventRequest>

    /**
     * A null vastModel is allowed; the VAST lists are then read through safe calls and passed on
     * as null.
     */
    abstract fun initialize(vastModel: VastModel?)

    sealed class PlaybackEvent : TrackingEvent() {

        // Declared in the class body rather than a constructor, so it is left out of data-class
        // equals, hashCode and copy; a copy starts with an empty set.
        override val requests: ConcurrentHashSet<TrackingEventRequest> = ConcurrentHashSet()

        data class OnVideoStartedPlaying(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                requests.add(BaseNabooEventRequest(getEndPoint(playable.id)))
                // toRequests takes a nullable list, so this still runs when there is no VAST model
                // or no start URLs.
                requests.addAll(vastModel?.startTrackingUrls.toRequests("start"))
            }

            companion object {
                private const val NAME = "video_started_playing"
                /**
                 * A null id is interpolated as the text "null", giving "/api/videos/null/views".
                 */
                private fun getEndPoint(id: String?) = "/api/videos/$id/views"
            }
        }

        data class PlaybackEnded(
            override val playable: Playable,
            override val playId: String?,
            val currentProgress: Long
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                requests.addAll(vastModel?.completeUrls.toRequests("complete"))
            }
        }

        data class OnVideoResumed(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                requests.addAll(vastModel?.resumeUrls.toRequests("resume"))
            }
        }
    }

    sealed class VisitorEvent : TrackingEvent() {

        override val requests: ConcurrentHashSet<TrackingEventRequest> = ConcurrentHashSet()

        /**
         * A singleton, so its one requests set is shared by every use, and each initialize call
         * adds to that same set.
         */
        object FeedCreationImpression : VisitorEvent() {
            override val playable: Playable? = null
            override val playId: String? = null
            private const val EVENT_NAME = "feed:create_feed_impression"

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME)
            }
        }

        /**
         * Like FeedCreationImpression, this singleton keeps one requests set across all initialize
         * calls.
         */
        object EmbedInstanceCreatedImpression : VisitorEvent() {
            override val playable: Playable? = null
            override val playId: String? = null
            private const val EVENT_NAME = "feed:create_embed_instance"

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME)
            }
        }

        data class CtaVisited(
            override val playable: Playable?,
            override val playId: String?,
            val variant: String,
        ) : VisitorEvent() {

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    "variant" to variant
                }
            }

            companion object {
                private const val EVENT_NAME = "engagement:create_cta_impression"
            }
        }

        data class CtaClicked(
            override val playable: Playable?,
            override val playId: String?,
            val actionUrl: String,
            val actionType: String,
            val trackUrl: String
        ) : VisitorEvent() {

            override fun initialize(vastModel: VastModel?) {

                addPixelRequest(EVENT_NAME) {
                    FIELD_ACTION_TYPE to actionType
                    FIELD_ACTION_URL to actionUrl
                }

                // Click-tracking and click-through URLs both go out tagged "click", alongside the
                // pixel request built above.
                requests.addAll(vastModel?.clickTrackingUrls.toRequests("click"))
                requests.addAll(vastModel?.clickThroughUrls.toRequests("click"))
            }

            companion object {
                private const val EVENT_NAME = "engagement:click_cta"
                private const val FIELD_ACTION_TYPE = "action_type"
                private const val FIELD_ACTION_URL = "action_url"
            }
        }

        sealed class Livestream : VisitorEvent()

        companion object {
            const val FIELD_VIDEO_POSTER_ID = "_video_poster_id"
        }
    }
}
