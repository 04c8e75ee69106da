package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

sealed class TrackingEvent {

    /**
     * Tracking event representing a visitor's interaction with the player.
     */
    sealed class VisitorEvent : TrackingEvent() {

        /**
         * Tracking events for a visitor's shopping interactions.
         */
        sealed class Shopping : VisitorEvent() {

            /**
             * Tracking event for clicking the shopping bag.
             */
            data class ClickShoppingBag(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        // This cast throws ClassCastException if the receiver is not a
                        // BasePixelEventRequest. The property calls below depend on that type.
                        this as BasePixelEventRequest
                        // The layout is always sent as "fullscreen", whatever the playable or
                        // payloads hold.
                        addEventProperty("player_layout", "fullscreen")
                        // The feed item properties go in first and the product properties after.
                        // If keys can be overwritten, the product values win where the two maps
                        // overlap.
                        addEventProperties(feedItemPayload)
                        addEventProperties(productPayload.toMap())
                    }
                }

                companion object {
                    /**
                     * This string is the event name passed to addPixelRequest. Changing it changes
                     * the name the event is tracked under.
                     */
                    const val EVENT_NAME = "commerce:click_shopping_bag"
                }
            }

            /**
             * Tracking event for clicking the shopping cart.
             */
            data class ClickShoppingCart(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        // This cast fails with ClassCastException unless the receiver is a
                        // BasePixelEventRequest.
                        this as BasePixelEventRequest
                        addEventProperty("player_layout", "fullscreen")
                        addEventProperties(feedItemPayload)
                        addEventProperties(productPayload.toMap())
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:click_shopping_cart"
                }
            }

            /**
             * Tracking event for creating product card impressions.
             */
            data class CreateProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME){
                        // This cast fails with ClassCastException unless the receiver is a
                        // BasePixelEventRequest.
                        this as BasePixelEventRequest
                        addEventProperty("player_layout", "fullscreen")
                        // Product properties are added before feed item properties here, the
                        // reverse of the other two events. Where both maps share a key, the result
                        // depends on how repeated keys are handled, so check that before making
                        // the order match.
                        addEventProperties(productPayload.toMap())
                        addEventProperties(feedItemPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:create_product_card_impression"
                }
            }

            companion object
        }

        companion object
    }
}
