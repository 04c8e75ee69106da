package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.player.common.Playable

/**
 * The creation timestamp is captured once, as a default parameter, when the event object is built,
 * so it records when the event happened rather than when it is later initialized or sent.
 */
abstract class TrackingEvent(
    private val eventCreatedAt: Long =
        TrackingEventTimeProvider.eventTimestamp,
) {
    abstract val playable: Playable?
    abstract val playId: String?

    /**
     * A sealed class representing events specific to visitor interactions.
     */
    sealed class VisitorEvent : TrackingEvent() {
        abstract val productPayload: Shopping.ProductPayload

        companion object {}

        /**
         * A sealed class representing shopping-related visitor interactions.
         */
        sealed class Shopping : VisitorEvent() {

            companion object {}

            /**
             * Represents the state of the tracking drawer, which can be either fully expanded or
             * partially visible.
             */
            enum class EventTrackingDrawerState(val key: String) {
                /**
                 * The key strings are the values sent as "drawer_state"; renaming an enum constant
                 * is harmless, but changing a key changes the tracked data.
                 */
                FULL("full"),
                PARTIAL("partial"),
            }

            /**
             * An event triggered when a user clicks the add-to-cart button.
             */
            data class AddToCart(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val unitUrl: String,
                val ctaLabel: CtaLabel
            ) : Shopping() {
                /**
                 * The vastModel argument is not used; the pixel request depends only on this
                 * event's fields.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                    ) {
                        addEventProperty("unit_url", unitUrl)
                        // The layout is always sent as "fullscreen", whatever the drawer state.
                        addEventProperty("player_layout", "fullscreen")
                        addEventProperty("drawer_state", drawerState.key)
                        addEventProperty(CTA_LABEL, ctaLabel.key)

                        // The product and feed item maps are added after the fixed properties, so
                        // a key they share with one of those properties may replace the value set
                        // above, depending on how addEventProperties handles duplicates.
                        addEventProperties(productPayload.toMap())
                        addEventProperties(feedItemPayload)
                    }
                }

                companion object {
                    /**
                     * EVENT_NAME is public so other code can match this event by name.
                     */
                    const val EVENT_NAME = "commerce:click_add_to_cart"
                    private const val CTA_LABEL = "cta_label"
                }

                /**
                 * CTA label shown at the shopping drawer/dialog.
                 *
                 * @property key The raw key.
                 */
                enum class CtaLabel(val key: String) {
                    /**
                     * The keys are sent as the "cta_label" property value, so they must stay
                     * stable for reporting.
                     */
                    ADD_TO_CART("add_to_cart"),
                    SHOP_NOW("shop_now"),
                }
            }

            /**
             * An event triggered when a user clicks on a custom call-to-action (CTA) button.
             */
            data class ClickCustomCTAButton(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val unitUrl: String,
                val customCtaTitle: String,
                val isCustomCtaPrimary: Boolean
            ) : Shopping() {
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                    ) {
                        addEventProperty("unit_url", unitUrl)
                        addEventProperty("player_layout", "fullscreen")
                        addEventProperty("drawer_state", drawerState.key)
                        addEventProperty(CUSTOM_CTA_TITLE, customCtaTitle)
                        // The flag is passed as a Boolean, not converted to a string here.
                        addEventProperty(CUSTOM_CTA_IS_PRIMARY, isCustomCtaPrimary)

                        addEventProperties(productPayload.toMap())
                        addEventProperties(feedItemPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:custom_cta_click"
                    private const val CUSTOM_CTA_TITLE = "custom_cta_title"
                    private const val CUSTOM_CTA_IS_PRIMARY = "custom_cta_is_primary"
                }
            }
        }
    }
}
