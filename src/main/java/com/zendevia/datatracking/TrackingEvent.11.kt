package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable
import org.json.JSONObject

/**
 * Sealed class representing supported tracking events.
 * Use the nested event classes to send events to the tracking system.
 */
sealed class TrackingEvent {

    /**
     * Represents events triggered by visitor interactions (e.g., shopping actions),
     * directly within or related to a video.
     */
    sealed class VisitorEvent : TrackingEvent() {

        /**
         * This is an empty companion so extension members can be declared on
         * VisitorEvent.Companion.
         */
        companion object

        /**
         * Represents shopping-related events triggered during a visitor's interaction,
         * for example, viewing product card and unit details.
         */
        sealed class Shopping : VisitorEvent() {

            /**
             * This is an empty companion so extension members can be declared on
             * Shopping.Companion.
             */
            companion object

            /**
             * The payload containing key product information required for tracking shopping events.
             * This data is used to identify and track products within user interactions,
             * such as clicks or impressions.
             */
            abstract val productPayload: ProductPayload

            /**
             * The payload containing key product information required for tracking shopping events.
             * This data is used to identify and track products within user interactions,
             * such as clicks or impressions.
             */
            data class ProductPayload(
                val productId: String,
                val productName: String,
                val unitId: String,
                val unitUrl: String,
                val unitAmount: Double,
                val currencyCode: String,
                val quantity: String,
                val variantOptions: Map<String, String>,
                val businessStoreId: String,
            ) {
                companion object {
                    private const val PRODUCT_ID = "_product_id"
                    private const val PRODUCT_NAME = "product_name"
                    private const val UNIT_ID = "_unit_id"
                    private const val UNIT_URL = "unit_url"
                    private const val UNIT_AMOUNT = "unit_amount"
                    private const val CURRENCY_CODE = "currency_code"
                    private const val QUANTITY = "quantity"
                    private const val VARIANT_OPTIONS = "variant_options"
                    private const val BUSINESS_STORE_ID = "_business_store_id"
                }

                /**
                 * This builds a flat property map for the pixel event. Three keys start with an
                 * underscore: "_product_id", "_unit_id" and "_business_store_id". unitAmount stays
                 * a Double, so 12.5 is sent as the number 12.5 and not as a string. quantity is
                 * already a String.
                 */
                fun toMap(): Map<String, Any> {
                    val productMap = mapOf(
                        PRODUCT_ID to productId,
                        PRODUCT_NAME to productName,
                        UNIT_ID to unitId,
                        UNIT_URL to unitUrl,
                        UNIT_AMOUNT to unitAmount,
                        CURRENCY_CODE to currencyCode,
                        QUANTITY to quantity,
                        VARIANT_OPTIONS to JSONObject(variantOptions),
                        BUSINESS_STORE_ID to businessStoreId
                    )

                    return productMap
                }
            }

            /**
             * Event triggered when a product card is displayed during the visitor's interaction.
             */
            data class ProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {

                companion object {
                    /**
                     * This is the event name sent with the pixel request. Changing it changes how
                     * the event is identified downstream.
                     */
                    const val EVENT_NAME = "commerce:product_card_impression"
                }

                // Registers the pixel request carrying the product and feed item properties.
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        customizer = {
                            with(this as BasePixelEventRequest) {
                                // Every product card impression reports the layout as
                                // "fullscreen", whatever the feed item payload holds.
                                addEventProperty("player_layout", "fullscreen")
                                // Keys from this map go in after "player_layout", and the feed
                                // item properties are added after that. If a key repeats,
                                // whichever entry lands last is the one sent, assuming
                                // addEventProperties overwrites existing keys.
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedItemPayload)
                            }
                        }
                    )
                }
            }

            /**
             * Event triggered when a product details page (PDP) is displayed.
             */
            data class ProductDetailsImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {
                companion object {
                    /**
                     * This is "detail" in the singular, while the class name says "Details".
                     */
                    const val EVENT_NAME = "commerce:product_detail_impression"
                }

                // Registers the pixel request carrying the product and feed item properties.
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        customizer = {
                            with(this as BasePixelEventRequest) {
                                addEventProperty("player_layout", "fullscreen")
                                // This follows the same order as ProductCardImpression: layout
                                // first, then the product fields, then the feed item properties.
                                // Keep the two in step so both events carry the same property set.
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedItemPayload)
                            }
                        }
                    )
                }
            }
        }
    }
}
