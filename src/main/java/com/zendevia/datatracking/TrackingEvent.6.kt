package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.toRequests
import com.zendevia.player.common.Playable

/**
 * Being sealed, every subtype is known here, so a when over TrackingEvent can be exhaustive
 * without an else branch.
 */
sealed class TrackingEvent {

    sealed class VisitorEvent : TrackingEvent() {

        data class OnVideoImpression(
            override val playable: Playable,
            override val playId: String? = null
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                val urls = vastModel?.impressionUrls

                // urls is null whenever vastModel is null, and toRequests is then called on that
                // null list.
                requests.addAll(urls.toRequests("impression"))
            }
        }

        data class OnVideoEnterFullScreen(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                val urls = vastModel?.exitFullscreenUrls

                requests.addAll(urls.toRequests("exitFullscreen"))
            }
        }

        data class OnVideoGoneFullScreen(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                val urls = vastModel?.fullscreenUrls

                requests.addAll(urls.toRequests("fullscreen"))
            }
        }

        data class OnVideoMute(
            override val playable: Playable,
            override val playId: String?,
            private val isMuted: Boolean
        ) : VisitorEvent() {

            override fun initialize(vastModel: VastModel?) {
                // vastModel may be null here; getProperRequests is an extension on VastModel?, so
                // the mute or unmute branch is chosen from isMuted even without a model.
                requests.addAll(vastModel.getProperRequests())
            }

            // Picks the mute or unmute tracking URLs depending on the new state.
            private fun VastModel?.getProperRequests() = when {
                isMuted -> this?.muteUrls.toRequests("mute")
                else -> this?.unmuteUrls.toRequests("unmute")
            }
        }

        data class ShareButtonClicked(
            override val playable: Playable?,
            val variant: String
        ) : VisitorEvent() {

            /**
             * Starts as null and can only be reassigned from inside this class, unlike the
             * constructor-supplied playId of the other events.
             */
            override var playId: String? = null
                private set

            override fun initialize(vastModel: VastModel?) {
                // This pixel request is built from the variant alone and never reads vastModel, so
                // a null model still yields a request.
                addPixelRequest(EVENT_NAME) {
                    property("variant", variant)
                }
            }

            companion object {
                private const val EVENT_NAME = "engagement:click_share_video"
            }
        }

        sealed class Shopping : VisitorEvent() {

            /**
             * Every shopping event must supply a product payload.
             */
            abstract val productPayload: ProductPayload

            companion object {

                private const val DRAWER_STATE_KEY = "drawer_state"
                private const val UNIT_URL_KEY = "unit_url"
            }

        }

        companion object
    }

}
