package com.zendevia.datatracking

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.getVideoId
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.player.common.Playable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each subclass builds its pixel request in initialize; the VastModel argument is not read by
 * these visitor events.
 */
sealed class TrackingEvent {

    /**
     * Indicates a tracking event is visitor generated,
     * such as viewing or clicking videos.
     */
    sealed class VisitorEvent : TrackingEvent() {

        companion object

        /**
         * Tracks the visitor clicking on a video in the feed.
         *
         * @param variant the variant of the clicked feed element
         * @param viewPortIds ids of the videos in the viewport
         */
        data class VideoClicked(
            override val playable: Playable?,
            val variant: String,
            val videoPosterId: String?,
            val viewPortIds: JSONArray
        ) : VisitorEvent() {
            companion object {
                private const val EVENT_NAME = "feed:click_video"
                private const val FIELD_VIEWPORT_VIDEO_IDS = "_viewport_video_ids"
            }

            /**
             * Stays null because the setter is private and nothing in this class assigns it.
             */
            override var playId: String? = null
                private set

            override fun initialize(vastModel: VastModel) {
                // Protocol version 2 is used by every event in this file.
                addPixelRequest(EVENT_NAME, protocolVersion = 2) {
                    addEventProperty("variant", variant)
                    // Omitted rather than sent empty when the clicked element has no poster id.
                    videoPosterId?.let { addEventProperty("_video_poster_id", it) }
                    addEventProperty(FIELD_VIEWPORT_VIDEO_IDS, viewPortIds)
                }
            }

        }

        /**
         * Represents an event indicating an impression of a list of feed elements
         * has been displayed.
         *
         * @param feedElements The feed elements to include in the impression.
         */
        data class ThumbnailImpression(
            val feedElements: List<FeedElement>,
        ) : VisitorEvent() {

            companion object {
                private const val EVENT_NAME = "feed:create_thumbnail_impression"
                private const val FIELD_VIDEOS = "videos"
            }

            override var playId: String? = null
                private set
            override var playable: Playable? = null
                private set

            /**
             * Builds one object per feed element in feed order, e.g. two elements give a two-entry
             * array; a null poster id leaves "_video_poster_id" out of that entry.
             */
            private fun extractVideoPropertyJsonArray(): JSONArray {
                return JSONArray().apply {
                    feedElements.forEach { feedElement ->
                        val jsonObject = JSONObject().apply {
                            put("_video_id", feedElement.getVideoId())
                            put("variant", feedElement.variant)
                            feedElement.posterId?.let {
                                put("_video_poster_id", it)
                            }
                        }
                        put(jsonObject)
                    }
                }
            }

            override fun initialize(vastModel: VastModel) {
                // An empty feed sends no impression at all rather than a pixel with an empty
                // "videos" array.
                if (feedElements.isEmpty()) return

                addPixelRequest(
                    EVENT_NAME,
                    protocolVersion = 2
                ) {
                    addEventProperty(FIELD_VIDEOS, extractVideoPropertyJsonArray())
                }
            }
        }

        /**
         * Represents a visitor event indicating a purchase has been made.
         *
         * @param orderId        The unique identifier for the order.
         * @param value          The total value of the purchase.
         * @param currencyCode   The currency code of the purchase.
         * @param countryCode    The country code associated with the purchase.
         * @param additionalInfo A map containing any additional information related to the purchase.
         */
        data class TrackPurchaseEvent(
            private val orderId: String,
            private val value: Double?,
            private val currencyCode: String?,
            private val countryCode: String?,
            private val additionalInfo: Map<String, String>
        ) : VisitorEvent() {

            companion object {
                private const val EVENT_NAME = "user:purchase"
                private const val ORDER_ID = "order_id"
                private const val VALUE = "value"
                private const val CURRENCY = "currency"
                private const val COUNTRY = "country"
            }

            override var playId: String? = null
                private set
            override var playable: Playable? = null
                private set

            override fun initialize(vastModel: VastModel) {
                // Runs the base initialization before queuing the purchase pixel, which the other
                // events here skip.
                super.initialize(vastModel)
                addPixelRequest(EVENT_NAME, protocolVersion = 2) {
                    addEventProperty(ORDER_ID, orderId)
                    // A null value is sent as an empty string rather than omitted, so the "value"
                    // key is always present in the pixel; the same holds for currency and country
                    // below.
                    addEventProperty(VALUE, value ?: "")
                    addEventProperty(CURRENCY, currencyCode ?: "")
                    addEventProperty(COUNTRY, countryCode ?: "")
                    // Added after the fixed keys, so an entry in additionalInfo whose key matches
                    // one of them may replace it, depending on how addEventProperties merges.
                    addEventProperties(additionalInfo)
                }
            }

        }

    }

}
