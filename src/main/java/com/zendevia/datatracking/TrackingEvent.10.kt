package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each concrete event builds and queues its own pixel request in initialize. playId and playable
 * default to null unless a subclass overrides them.
 */
sealed class TrackingEvent {
    @InternalFireworkApi
    open val playId: String? = null

    @InternalFireworkApi
    open val playable: Playable? = null

    @InternalFireworkApi
    abstract val productPayload: VisitorEvent.Shopping.ProductPayload?

    @InternalFireworkApi
    abstract fun initialize(vastModel: VastModel?)

    @InternalFireworkApi
    abstract class VisitorEvent : TrackingEvent() {
        @InternalFireworkApi
        companion object

        @InternalFireworkApi
        protected abstract class Ad : VisitorEvent() {
            /**
             * Ad events never carry product data.
             */
            override val productPayload: Shopping.ProductPayload? = null

            @InternalFireworkApi
            protected abstract class AdQuestionnaireComplete : Ad() {
                @InternalFireworkApi
                companion object {
                    internal const val EVENT_NAME = "ad_questionnaire_complete"
                }
            }

            @InternalFireworkApi
            data class QuestionnaireComplete(
                val vastModel: VastModel,
                val responses: Map<String, List<AdQuestionnaireResponse.Option>>,
                val responseUrl: String?
            ) : AdQuestionnaireComplete() {

                companion object {
                    const val PARAM_QUESTION_RESPONSE = "question_response"
                }

                /**
                 * The vastModel argument is ignored here in favour of the vastModel property.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        trackingEvent = this,
                        eventName = EVENT_NAME,
                        eventBuilderAction = {
                            val json = JSONArray().apply {
                                // Each question becomes its own one-key object inside an array, so
                                // the result looks like [{"q1":["a","b"]},{"q2":["c"]}]. With an
                                // empty responses map the property is the string "[]".
                                responses.forEach { (question, responseObject) ->
                                    put(
                                        JSONObject().apply {
                                            put(question, JSONArray().apply {
                                                // Option values keep their list order. A question
                                                // with no options maps to an empty array.
                                                responseObject.forEach { option ->
                                                    put(option.value)
                                                }
                                            })
                                        }
                                    )
                                }
                            }
                            addEventProperty(PARAM_QUESTION_RESPONSE, json.toString())
                        }
                    )
                }
            }
        }

        @InternalFireworkApi
        sealed class Shopping : VisitorEvent() {
            @InternalFireworkApi
            companion object {
                const val FULL_DRAWER_STATE_NAME = "full"
                const val PARTIAL_DRAWER_STATE_NAME = "partial"
            }

            @InternalFireworkApi
            data class CreateProductListItemImpression(
                override val playable: Playable?,
                override val playId: String?,
                val feedItemPayload: Map<String, Any>,
                val productListPayload: List<Map<String, Any>>,
                override val productPayload: ProductPayload?
            ) : Shopping() {
                @InternalFireworkApi
                companion object {
                    internal const val EVENT_NAME = "commerce:product_list_item_impression"
                }

                override fun initialize(
                    vastModel: VastModel?,
                ) {
                    addPixelRequest(
                        trackingEvent = this,
                        eventName = EVENT_NAME,
                        eventBuilderAction = {
                            (this as BasePixelEventRequest).apply {
                                addEventProperty("player_layout", "fullscreen")
                                // Merges the product list into any existing event_properties JSON.
                                val eventProperties = if (parameters.containsKey("event_properties")) {
                                    JSONObject((parameters["event_properties"] as String))
                                } else {
                                    JSONObject()
                                }
                                val products = JSONArray().apply {
                                    productListPayload.forEach {
                                        put(JSONObject(it))
                                    }
                                }
                                // Replaces any "products" key already present in event_properties.
                                // An empty productListPayload still writes an empty array.
                                eventProperties.put("products", products)
                                parameters["event_properties"] = eventProperties.toString()
                                // Runs after event_properties is written back, so the feed item
                                // keys are added on top of the merged JSON rather than being lost
                                // when it is reassigned.
                                addEventProperties(feedItemPayload)
                            }
                        }
                    )
                }
            }

            @InternalFireworkApi
            data class HighLightProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
            ) : Shopping() {
                @InternalFireworkApi
                companion object {
                    internal const val EVENT_NAME = "commerce:highlighted_product_impression"
                }

                override fun initialize(
                    vastModel: VastModel?,
                ) {
                    addPixelRequest(
                        trackingEvent = this,
                        eventName = EVENT_NAME,
                        eventBuilderAction = {
                            (this as BasePixelEventRequest).apply {
                                addEventProperty("player_layout", "fullscreen")
                                // Product keys go in before the feed item keys. If both maps share
                                // a key, which one wins depends on how addEventProperties merges
                                // them.
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedItemPayload)
                            }
                        }
                    )
                }
            }

            @InternalFireworkApi
            data class DismissProductSummary(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState
            ) : Shopping() {
                @InternalFireworkApi
                companion object {
                    internal const val EVENT_NAME = "commerce:dismiss_product_summary"
                }

                override fun initialize(
                    vastModel: VastModel?,
                ) {
                    addPixelRequest(
                        trackingEvent = this,
                        eventName = EVENT_NAME,
                        eventBuilderAction = {
                            (this as BasePixelEventRequest).apply {
                                addEventProperty("player_layout", "fullscreen")
                                // Sends the enum's key string ("full" or "partial"), not the enum
                                // name.
                                addEventProperty("drawer_state", drawerState.key)
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedItemPayload)
                            }
                        }
                    )
                }
            }

            /**
             * The keys come from the Shopping companion constants, so changing those strings
             * changes the values sent for drawer_state.
             */
            @InternalFireworkApi
            enum class EventTrackingDrawerState(val key: String) {
                FULL(FULL_DRAWER_STATE_NAME),
                PARTIAL(PARTIAL_DRAWER_STATE_NAME)
            }

            @InternalFireworkApi
            data class ProductPayload(
                val id: String,
                val productId: String,
                val variantId: String?,
                val creativeId: String?,
                val campaignId: String?,
                val orderId: String?,
                val clickThroughUrl: String
            ) {
                /**
                 * Only productId, clickThroughUrl, variantId and orderId are sent. id, creativeId
                 * and campaignId never reach the map. Null optional fields are left out entirely
                 * rather than sent as null, so a payload with no variant and no order gives a
                 * two-entry map.
                 */
                fun toMap(): Map<String, Any> {
                    return mutableMapOf<String, Any>(
                        "product_id" to productId,
                        "clickthrough_url" to clickThroughUrl,
                    ).apply {
                        variantId?.let {
                            this["variant_id"] = it
                        }
                        orderId?.let {
                            this["order_id"] = it
                        }
                    }
                }
            }
        }
    }
}
