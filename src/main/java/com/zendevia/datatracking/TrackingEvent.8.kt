package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

/**
 * Sealed root of the tracking events, so a `when` over these types can be checked for completeness
 * within this module. Each concrete event builds its own pixel request in initialize.
 */
sealed class TrackingEvent {

    /**
     *  This class represents any events that require visitor interaction.
     * */
    sealed class VisitorEvent : TrackingEvent() {

        /**
         * An empty companion lets extension members be declared on VisitorEvent.Companion
         * elsewhere.
         */
        companion object

        /**
         * This class represents any events that require visitor interaction in the shopping context.
         * */
        sealed class Shopping : VisitorEvent() {

            /**
             * An empty companion lets extension members be declared on Shopping.Companion
             * elsewhere.
             */
            companion object

            /**
             * Tracking event data class for product card click
             *
             * @property playable represents [Playable]
             * @property playId represents [String]
             * @property productPayload represents [ProductPayload]
             * @property feedItemPayload represents [Map<String, Any>]
             * @property isCustomProductCard represents [Boolean]
             */
            data class ClickProductCard(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val isCustomProductCard: Boolean
            ) : Shopping() {
                companion object {
                    /**
                     * Sent as the event name of the pixel request. Changing it changes how the
                     * event is reported.
                     */
                    const val EVENT_NAME = "commerce:click_product_card"
                    /**
                     * Key under which the isCustomProductCard flag is sent with the click.
                     */
                    const val FIELD_IS_CUSTOM_PRODUCT_CARD = "is_custom_product_card"
                }

                override fun initialize(
                    vastModel: VastModel?
                ) {
                    // Properties are added in a fixed order: layout, product fields, the custom
                    // card flag, then the feed item payload. player_layout is always reported as
                    // "fullscreen" for this event.
                    addPixelRequest<BasePixelEventRequest>(
                        event = this,
                        eventName = EVENT_NAME,
                        eventData = {
                            addEventProperty(
                                "player_layout",
                                "fullscreen"
                            )
                            addEventProperties(productPayload.toMap())
                            addEventProperty(
                                FIELD_IS_CUSTOM_PRODUCT_CARD,
                                isCustomProductCard
                            )
                            addEventProperties(
                                feedItemPayload
                            )
                        }
                    )
                }
            }

            /**
             * Tracking event data class for product detail page link click
             *
             * @property playable represents [Playable]
             * @property playId represents [String]
             * @property productPayload represents [ProductPayload]
             * @property feedItemPayload represents [Map<String, Any>]
             * @property drawerState represents [EventTrackingDrawerState]
             * @property url represents [String]
             */
            data class ClickPdpLink(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val url: String?
            ) : Shopping() {

                companion object {
                    /**
                     * Sent as the event name of the pixel request. Changing it changes how the
                     * event is reported.
                     */
                    const val EVENT_NAME = "commerce:click_pdp_link"
                }

                override fun initialize(
                    vastModel: VastModel?
                ) {
                    // Properties are added in a fixed order: layout, url, drawer state, product
                    // fields, then the feed item payload. A null url is sent as an empty string,
                    // so unit_url is always present.
                    addPixelRequest<BasePixelEventRequest>(
                        event = this,
                        eventName = EVENT_NAME,
                        eventData = {
                            addEventProperty(
                                "player_layout",
                                "fullscreen"
                            )
                            addEventProperty(
                                "unit_url",
                                url ?: ""
                            )
                            addEventProperty(
                                "drawer_state",
                                drawerState.key
                            )
                            addEventProperties(productPayload.toMap())
                            addEventProperties(
                                feedItemPayload
                            )
                        }
                    )
                }
            }

            /**
             * Tracking event data class for product list item click
             */
            data class ClickProductListItem(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:click_product_list_item"
                    const val FIELD_IS_CUSTOM_PRODUCT_CARD = "is_custom_product_card"
                }

                override fun initialize(vastModel: VastModel?) {
                    // This event sends only the layout, the product fields and the feed item
                    // payload. It has no url, drawer state or custom card flag.
                    addPixelRequest<BasePixelEventRequest>(
                        event = this, eventName = EVENT_NAME, eventData = {
                            addEventProperty("player_layout", "fullscreen")
                            addEventProperties(productPayload.toMap())
                            addEventProperties(feedItemPayload)
                        }
                    )
                }
            }

            /**
             *  Represents tracking drawer state
             * @property key value sent as the drawer state
             */
            enum class EventTrackingDrawerState(val key: String) {
                /**
                 * The lowercase key, not the constant name, is sent as drawer_state. Renaming a
                 * constant leaves the reported value unchanged.
                 */
                FULL("full"), PARTIAL("partial")
            }
        }



    }



}
