package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.toRequests
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequest
import com.zendevia.datatracking.internal.utility.ConcurrentHashSet
import com.zendevia.player.common.Playable

sealed class TrackingEvent {
    abstract val playId: String?
    abstract val playable: Playable?
    internal val requests: ConcurrentHashSet<PixelRequest> = ConcurrentHashSet()

    abstract fun initialize(vastModel: VastModel)

    /**
     * Initialization is inferred from request content rather than a flag, so an event whose
     * initialize adds nothing always reports false.
     */
    fun isInitialized() = requests.isNotEmpty()

    sealed class VisitorEvent : TrackingEvent() {

        companion object

        sealed class Livestream: VisitorEvent() {

            data class CountDownImpression(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        // The cast assumes addPixelRequest supplies a BasePixelEventRequest as the
                        // receiver; any other PixelRequest type throws ClassCastException here.
                        val pixelRequest = this as BasePixelEventRequest
                        pixelRequest.addEventProperty("player_layout", "fullscreen")
                        // The payload is added after the fixed layout property, so a
                        // "player_layout" key in livestreamPayload may override "fullscreen" if
                        // later writes replace earlier ones.
                        pixelRequest.addEventProperties(livestreamPayload)
                    }
                }

                companion object {
                    /**
                     * EVENT_NAME is public so callers can match incoming events by name.
                     */
                    const val EVENT_NAME = "livestream:countdown_impression"
                }
            }

            data class CountDownAddToCalendar(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        val pixelRequest = this as BasePixelEventRequest
                        pixelRequest.addEventProperty("player_layout", "fullscreen")
                        pixelRequest.addEventProperties(livestreamPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "livestream:countdown_add_to_calendar"
                }
            }

            data class ClickedHighlightedProduct(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>,
                val businessStoreId: String,
                val currencyCode: String
            ) : Livestream() {

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        val pixelRequest = this as BasePixelEventRequest
                        pixelRequest.addEventProperty("player_layout", "fullscreen")
                        pixelRequest.addEventProperties(livestreamPayload)
                        // Store id and currency go in last, after the payload, so these explicit
                        // values take precedence over any payload entries with the same keys.
                        pixelRequest.addEventProperty(BUSINESS_STORE_ID, businessStoreId)
                        pixelRequest.addEventProperty(CURRENCY_CODE, currencyCode)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:click_highlighted_product"
                    private const val BUSINESS_STORE_ID = "_business_store_id"
                    private const val CURRENCY_CODE = "currency_code"
                }
            }

            internal data class LivestreamProgress(
                override val playable: Playable? = null,
                val pixelUrl: String,
                override val playId: String?
            ) : Livestream() {

                // Progress pixels come from a fixed URL, not from the VAST model.
                override fun initialize(vastModel: VastModel) {
                    // The whole request set comes from pixelUrl alone and vastModel is ignored, so
                    // calling this twice with the same instance depends on the set's equality
                    // rules to avoid duplicates.
                    listOf(pixelUrl).toRequests("progress")
                        .let { requests.addAll(it) }
                }
            }
        }
    }

}
