/*
 * Defines a sealed hierarchy of tracking events, each of which turns an optional VAST model and
 * its own fields into TrackingRequest objects collected in the shared requests set. A caller
 * builds an event, calls initialize with the model (or null), and then reads requests;
 * isInitialized only reports whether that set ended up non-empty. PlaybackEvent subclasses mostly
 * pick a URL list from the model and convert it with toRequests under a VAST event name.
 * VisitorEvent subclasses mostly build one named pixel request through addPixelRequest and attach
 * properties. Calling initialize again adds the requests again, and the set keeps only one of each
 * equal request.
 */
package com.zendevia.datatracking

import android.net.Uri
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.getVideoId
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.toRequests
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.TrackingRequest
import com.zendevia.datatracking.internal.utility.ConcurrentHashSet
import com.zendevia.datatracking.internal.utility.toStateName
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.lifecycle.PlayerEvent
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base type for events that are turned into tracking requests. The creation time is taken once,
 * as a default parameter, when the event is built, so it records when the event happened rather
 * than when it is initialized or sent.
 */
sealed class TrackingEvent(
    private val eventCreatedAt: Long = TrackingEventTimeProvider.eventTimestamp,
) {
    /**
     * Defaults of null for the three shared properties; subclasses override them with constructor
     * values or their own fields. uniqueId reads playable, so an event without one falls back to
     * the random UUID.
     */
    open val playable: Playable? = null
    open val playId: String? = null
    open val productPayload: VisitorEvent.Shopping.ProductPayload? = null

    /**
     * Filled by initialize; a concurrent set, so requests added from different threads are not
     * lost and duplicate requests collapse into one. An event whose initialize adds nothing sends
     * no requests.
     */
    internal open val requests: ConcurrentHashSet<TrackingRequest> = ConcurrentHashSet()

    /**
     * Lazy, so a random id is only made when uniqueId needs it because no playable id exists; once
     * made it stays fixed for this instance, so repeated reads of uniqueId agree.
     */
    private val uuid: String by lazy { UUID.randomUUID().toString() }

    val uniqueId: String
        get() {
            // Joins the runtime class's simple name with the playable id, or the UUID, with no
            // separator. For example, a Start event for a playable with id "v1" gives "Startv1",
            // and two Start events for that playable share this id. A FeedCreationImpression has
            // no playable and gets its name followed by the UUID.
            return "${this::class.simpleName}${playable?.id ?: uuid}"
        }

    /**
     * The base version adds nothing, so any event that does not override it stays uninitialized.
     * Subclasses that call super, such as TrackPurchaseEvent, gain nothing from that call.
     */
    open fun initialize(vastModel: VastModel?) {}

    /**
     * True only once at least one request has been added. An event whose initialize found no URLs,
     * because the model was null or its lists were empty, also reports false after initialize ran,
     * so "not run yet" and "ran and found nothing" look the same here.
     */
    fun isInitialized() = requests.isNotEmpty()

    /**
     * Sends the close-linear URLs of the VAST model, tagged "close". It needs the model and has no
     * fallback URL of its own.
     */
    class CloseButtonTapped(
        override val playable: Playable,
        override val playId: String,
    ) : TrackingEvent() {
        // A fresh set declared here, so this event's requests property returns this set and not
        // the one created by the base class. Both start empty, so behaviour is the same.
        override val requests: ConcurrentHashSet<TrackingRequest> = ConcurrentHashSet()

        override fun initialize(vastModel: VastModel?) {
            // With no model there is no URL source, so the method returns early and the event
            // stays uninitialized.
            vastModel ?: return
            requests += vastModel.closeLinearUrls.toRequests("close")
        }
    }

    //region Interactions
    sealed class Interactions : VisitorEvent() {
        /**
         * A single pixel request for a poll answer. It carries the chosen response, the
         * interaction id and, when one is given, the livestream payload entries.
         */
        data class SubmitPollResponse(
            override val playable: Playable?,
            override val playId: String?,
            val response: String,
            val interactionId: String,
            val livestreamPayload: Map<String, Any>? = null
        ) : Interactions() {
            override fun initialize(vastModel: VastModel?) {
                // The name is written out as a literal that equals EVENT_NAME; changing one does
                // not change the other.
                addPixelRequest("engagement:submit_poll_response") {
                    response?.let { addEventProperty("interactive_interaction_response", it) }
                    interactionId.let { addEventProperty("_interactive_interaction_id", it) }
                    // A null livestream payload skips the merge. Its entries are added after the
                    // two interaction properties.
                    livestreamPayload?.let { addEventProperties(it) }
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:submit_poll_response"
            }
        }

        /**
         * A pixel request for an answer to a question interaction, with two Boolean flags for
         * whether an email was required and whether one was supplied.
         */
        data class SubmitQuestionResponse(
            override val playable: Playable?,
            override val playId: String?,
            val livestreamPayload: Map<String, Any>? = null,
            val interactionId: String,
            val response: String,
            val isEmailRequired: Boolean,
            val isEmailSupplied: Boolean
        ) : Interactions() {
            override fun initialize(vastModel: VastModel?) {
                // Companion.EVENT_NAME resolves to this class's own constant, not to the one in
                // SubmitPollResponse.
                addPixelRequest(Companion.EVENT_NAME) {
                    addEventProperty(EMAIL_REQUIRED, isEmailRequired)
                    addEventProperty(EMAIL_SUPPLIED, isEmailSupplied)
                    response.let { addEventProperty("interactive_interaction_response", it) }
                    interactionId.let { addEventProperty("_interactive_interaction_id", it) }
                    // Any livestream entries come last, after the flags, response and interaction
                    // id.
                    livestreamPayload?.let { addEventProperties(it) }
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:submit_question_response"
                private const val EMAIL_REQUIRED = "email_required"
                private const val EMAIL_SUPPLIED = "email_supplied"
            }
        }

        /**
         * A pixel request for a tap on a link interaction, carrying the prompt text and the
         * interaction id, plus livestream entries when present.
         */
        data class SubmitLinkInteraction(
            override val playable: Playable?,
            override val playId: String?,
            val livestreamPayload: Map<String, Any>? = null,
            val interactionId: String,
            val prompt: String
        ) : Interactions() {
            override fun initialize(vastModel: VastModel?) {
                // EVENT_NAME here is this class's own constant.
                addPixelRequest(EVENT_NAME) {
                    addEventProperty("prompt", prompt)
                    addEventProperty("_interactive_interaction_id", interactionId)
                    livestreamPayload?.let { addEventProperties(it) }
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:click_link_interaction"
            }
        }
    }

    /**
     * The next batch of events must wait for the [playId] to be set when an expand action is taken.
     */
    class Expand(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        /**
         * addVastRequest looks "expand" up in its name table. Whatever list that yields is added
         * to requests.
         */
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest("expand")
        }
    }

    /**
     * Sends every impression URL of the model, tagged "impression". It does nothing without a
     * model.
     */
    class FilledImpression(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel ?: return
            requests += vastModel.impressionUrls.toRequests("impression")
        }
    }

    /**
     * Same request source as FilledImpression: the model's impression URLs, tagged "impression",
     * and nothing without a model.
     */
    class TrackImpression(
        override val playId: String,
        override val playable: Playable,
        private val feedId: String?
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel ?: return
            // The impression URLs of the model.
            requests += vastModel.impressionUrls.toRequests("impression")
        }
    }

    class CreativeView(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        /**
         * Maps to the model's creativeViewUrls through addVastRequest's table.
         */
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest("creativeView")
        }
    }

    class Start(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            // Maps to startTrackingUrls. A null model leaves requests empty, because
            // addVastRequest resolves the list through a safe call.
            vastModel.addVastRequest("start")
        }
    }

    /**
     * @param percentage: Must always be in the given order [0.25, 0.5, 0.75]
     */
    class Quartile(
        override val playId: String,
        override val playable: Playable,
        val percentage: Float
    ) : PlaybackEvent() {
        /**
         * The percentage is compared for exact float equality. 0.25f becomes firstQuartile, 0.5f
         * midpoint and 0.75f thirdQuartile. A computed 3f / 4f equals 0.75f and matches, but 0.3f
         * or 1.0f match no branch, so nothing is added and the event stays uninitialized.
         */
        override fun initialize(vastModel: VastModel?) {
            when (percentage) {
                0.25f -> {
                    vastModel.addVastRequest("firstQuartile")
                }
                0.5f -> {
                    vastModel.addVastRequest("midpoint")
                }
                0.75f -> {
                    vastModel.addVastRequest("thirdQuartile")
                }
            }
        }
    }

    class Complete(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            // Maps to the model's completeUrls.
            vastModel.addVastRequest("complete")
        }
    }

    class Collapse(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            // addVastRequest looks "collapse" up in its name table, as Expand does for "expand".
            vastModel.addVastRequest("collapse")
        }
    }

    class Pause(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            // Maps to pauseUrls. OnVideoPaused reaches the same list directly.
            vastModel.addVastRequest("pause")
        }
    }

    class Resume(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            // Maps to resumeUrls. OnVideoResumed reaches the same list directly.
            vastModel.addVastRequest("resume")
        }
    }

    class ProgressEvent(
        override val playId: String,
        override val playable: Playable,
        val seconds: Long
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            // Adds the URL of every progress entry in the model, whatever its offset.
            // OnPlaybackProgress, by contrast, keeps only the entry whose offset matches the
            // current time.
            vastModel.addVastRequest("progress")
        }
    }

    //region VideoClickThrough
    /**
     * @param clickTracking When null, the [VastModel] must already be set.
     */
    class VideoClickThrough(
        override val playId: String,
        override val playable: Playable,
        private val clickTracking: String? = null
    ) : PlaybackEvent() {

        /**
         * The model wins. When a model is present, only its click-through URLs are used, even if
         * that list is empty and clickTracking is set.
         */
        override fun initialize(vastModel: VastModel?) {
            vastModel?.let {
                requests += it.clickThroughUrls.toRequests("click")
            } ?: run {
                clickTracking?.let {
                    requests += listOf(it).toRequests("click")
                }
            }
        }

        override fun toString(): String {
            // Leaves out the playable, so log lines show only the play id and the fallback click
            // URL.
            return "VideoClickThrough(playId='$playId', clickTracking='$clickTracking')"
        }
    }

    //region CornerNudge [NudgeLauncher__VisitorCornerNudge]
    sealed class CornerNudgeEvent : VisitorEvent() {
        /**
         * The three corner nudge events share the same two id properties and differ only in their
         * event name.
         */
        data class CornerNudgeImpressionEvent(
            override val playable: Playable?,
            override val playId: String?,
            val widgetId: String,
            val nudgeId: String,
        ) : CornerNudgeEvent() {
            /**
             * One pixel request naming the widget and the nudge that was shown.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    addEventProperty("_interactive_widget_id", widgetId)
                    addEventProperty("_interactive_nudge_id", nudgeId)
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:impression_nudge"
            }
        }

        data class CornerNudgeTappedEvent(
            override val playable: Playable?,
            override val playId: String?,
            val widgetId: String,
            val nudgeId: String
        ) : CornerNudgeEvent() {
            /**
             * The same two properties as the impression event, under the tap event name.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    widgetId.let { addEventProperty("_interactive_widget_id", it) }
                    nudgeId.let { addEventProperty("_interactive_nudge_id", it) }
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:click_nudge"
            }
        }

        data class CornerNudgeDismissedEvent(
            override val playable: Playable?,
            override val playId: String?,
            val widgetId: String,
            val nudgeId: String
        ) : CornerNudgeEvent() {
            /**
             * The same two properties again, under the close-tap event name.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    widgetId.let { addEventProperty("_interactive_widget_id", it) }
                    nudgeId.let { addEventProperty("_interactive_nudge_id", it) }
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:click_nudge_close"
            }
        }
    }

    /**
     * An abstraction for queueing and using a [playId] to retrieve certain [requests]
     * to be sent when an action occurs.
     */
    sealed class PlaybackEvent : TrackingEvent() {
        /**
         * Narrows playable to non-null, so every playback event is tied to a playable and uniqueId
         * always uses its id rather than a UUID.
         */
        abstract override val playable: Playable
        /**
         * The play id may stay null here, even though some subclasses take it as a non-null
         * String.
         */
        abstract override val playId: String?

        /**
         * Once a [VastModel] is available for a [playId], add the matching [TrackingRequest.VastEventRequest] to be
         * fired off.
         */
        protected fun VastModel?.addVastRequest(
            eventName: String,
        ) {
            // Nothing is added when the model is null or has no URLs for the event name (the
            // model keeps no expand or collapse URLs).
            val urls = when (eventName) {
                "creativeView" -> this?.creativeViewUrls
                "start" -> this?.startTrackingUrls
                "firstQuartile" -> this?.firstQuartileTrackingUrls
                "midpoint" -> this?.midpointTrackingUrls
                "thirdQuartile" -> this?.thirdQuartileTrackingUrls
                "complete" -> this?.completeUrls
                "pause" -> this?.pauseUrls
                "resume" -> this?.resumeUrls
                "progress" -> this?.progressEvents?.map { it.url }
                else -> null
            }
            // Inside this extension, this is the VastModel, so the labelled receiver is needed to
            // reach the event's own requests set. For example, "pause" with two pause URLs adds
            // two requests tagged "pause", and "progress" first maps each progress entry to its
            // url.
            this@PlaybackEvent.requests += urls.toRequests(eventName)
        }

        /**
         * The internal constructor means only this module can create it. It reads pauseUrls
         * directly instead of going through addVastRequest.
         */
        data class OnVideoPaused internal constructor(
            override val playable: Playable,
            override val playId: String?,
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests += vastModel?.pauseUrls.toRequests("pause")
            }
        }

        /**
         * A pixel request with no extra properties, sent under the same event name as
         * OnUserEngagedWithIntractableVideo.
         */
        data class OnUserEngagedWithIntractableVideoForLS internal constructor(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                // An empty lambda is passed, so the pixel carries only what addPixelRequest itself
                // sets.
                addPixelRequest(
                    eventName = EVENT_NAME,
                    requestLambda = {}
                )
            }

            companion object {
                private const val EVENT_NAME = "engagement:interactable_engaged_view"
            }
        }

        data class OnUserEngagedWithIntractableVideo internal constructor(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            /**
             * Records the player layout when playback started and the layout now, so the two can
             * be compared.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(
                    eventName = EVENT_NAME,
                    requestLambda = {
                        playable.initialVideoPlayerLayoutState().toStateName()?.let {
                            addEventProperty(
                                "initial_player_layout",
                                it
                            )
                        }
                        playable.currentVideoPlayerLayoutState().toStateName()?.let {
                            addEventProperty(
                                "player_layout",
                                it
                            )
                        }
                    }
                )
            }

            companion object {
                private const val EVENT_NAME = "engagement:interactable_engaged_view"
            }
        }

        data class OnPlaybackQuartile internal constructor(
            override val playable: Playable,
            override val playId: String?,
            val event: PlayerEvent.OnProgress,
        ) : PlaybackEvent() {
            /**
             * Delegates the choice of URL list and state name to getProperRequests, then adds the
             * result.
             */
            override fun initialize(vastModel: VastModel?) {
                val properRequests = getProperRequests(vastModel)
                requests += properRequests
            }

            private fun getProperRequests(vastModel: VastModel?): List<TrackingRequest> {
                val urls: List<String>?
                val stateName: String
                // Each branch assigns both vals exactly once, which is why they can be declared as
                // val without an initial value. The when must cover every OnProgress case for the
                // final return to compile.
                when (event) {
                    is PlayerEvent.OnProgress.OnFirstQuartile -> {
                        stateName = "firstQuartile"
                        urls = vastModel?.firstQuartileTrackingUrls
                    }

                    is PlayerEvent.OnProgress.OnSecondQuartile -> {
                        stateName = "midpoint"
                        urls = vastModel?.midpointTrackingUrls
                    }

                    is PlayerEvent.OnProgress.OnThirdQuartile -> {
                        stateName = "thirdQuartile"
                        urls = vastModel?.thirdQuartileTrackingUrls
                    }

                    is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
                        // The last-90-percent milestone has no VAST list, so it returns an empty
                        // list and the event stays uninitialized.
                        return emptyList()
                    }
                }

                // A null list, from a missing model, is passed to toRequests as is. The first
                // quartile with three URLs gives three requests tagged "firstQuartile".
                return urls.toRequests(stateName)
            }
        }

        data class OnPlaybackProgress internal constructor(
            override val playable: Playable,
            override val playId: String?,
            val progress: Progress,
            @Suppress("unused") val isMuted: Boolean,
        ) : PlaybackEvent() {

            /**
             * Splits milliseconds into hours, minutes and seconds by subtracting the larger units.
             * 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 120 − 3600 = 5 seconds, so
             * the result is "01:02:05".
             */
            private fun millisToTimePassed(millis: Long): String {
                val hours = TimeUnit.MILLISECONDS.toHours(millis)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
                // Leftover milliseconds are dropped. 3,725,900 ms still gives 5 seconds, so every
                // time within the same second produces the same string.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(minutes) -
                        TimeUnit.HOURS.toSeconds(hours)

                // Locale.US keeps ASCII digits whatever the device locale is, which the string
                // match below depends on. %02d pads to two digits, but hours of 100 or more print
                // in full.
                return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            }

            override fun initialize(vastModel: VastModel?) {
                val currentProgress = millisToTimePassed(progress.current)
                // Only progress entries whose offset string equals the formatted time exactly are
                // kept. An offset of "01:02:05" matches a progress of 3,725,000 ms, but "1:02:05"
                // or "01:02:05.000" never match.
                requests += vastModel?.progressEvents?.filter { event ->
                    event.offset == currentProgress
                }?.map { it.url }
                    .toRequests("progress")
            }
        }

        data class OnVideoStartedPlaying(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                // A request to the view endpoint for this playable, for example
                // "/api/videos/v1/views". A null id is inserted into the path as the text null.
                requests.add(BaseNabooEventRequest(getEndPoint(playable.id)))
                // The model's start URLs are added next to the view request. With no model, only
                // the view request is present.
                requests.addAll(vastModel?.startTrackingUrls.toRequests("start"))
            }

            companion object {
                private const val NAME = "video_started_playing"
                private fun getEndPoint(id: String?) = "/api/videos/$id/views"
            }
        }

        data class PlaybackEnded(
            override val playable: Playable,
            override val playId: String?,
            val currentProgress: Long
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                // Sends the model's complete URLs, tagged "complete". Without a model it adds
                // nothing.
                requests.addAll(vastModel?.completeUrls.toRequests("complete"))
            }
        }

        data class OnVideoResumed(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                // Sends the model's resume URLs, tagged "resume".
                requests.addAll(vastModel?.resumeUrls.toRequests("resume"))
            }
        }
    }

    /**
     * An abstraction for immediately getting and sending [requests] passed back from the Sdks.
     */
    sealed class VisitorEvent : TrackingEvent() {
        companion object {
            /**
             * The shared property key for a video's poster id.
             */
            const val FIELD_VIDEO_POSTER_ID = "_video_poster_id"
        }

        /**
         * An object, so there is a single instance. Its requests set and uniqueId persist across
         * every use, and requests from an earlier initialize call stay in the set.
         */
        object FeedCreationImpression : VisitorEvent() {
            override val playable: Playable? = null
            override val playId: String? = null
            private const val EVENT_NAME = "feed:create_feed_impression"

            override fun initialize(vastModel: VastModel?) {
                // Called without a lambda, so the pixel carries only the event name and whatever
                // addPixelRequest adds by default.
                addPixelRequest(EVENT_NAME)
            }
        }

        object EmbedInstanceCreatedImpression : VisitorEvent() {
            override val playable: Playable? = null
            override val playId: String? = null
            /**
             * Also a single shared instance, so its requests accumulate in the same way as
             * FeedCreationImpression.
             */
            private const val EVENT_NAME = "feed:create_embed_instance"

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME)
            }
        }

        /**
         * A pixel request for a CTA being shown, carrying its variant.
         */
        data class CtaVisited(
            override val playable: Playable?,
            override val playId: String?,
            val variant: String,
        ) : VisitorEvent() {

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    addEventProperty("variant", variant)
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

            /**
             * Sends one pixel request with the action type and URL, then any VAST click URLs.
             */
            override fun initialize(vastModel: VastModel?) {

                addPixelRequest(EVENT_NAME) {
                    addEventProperty(FIELD_ACTION_TYPE, actionType)
                    addEventProperty(FIELD_ACTION_URL, actionUrl)
                }

                // Both the click-tracking and the click-through lists are tagged "click". A URL
                // that appears in both lists becomes two requests only if they compare unequal.
                requests.addAll(vastModel?.clickTrackingUrls.toRequests("click"))
                requests.addAll(vastModel?.clickThroughUrls.toRequests("click"))
            }

            companion object {
                private const val EVENT_NAME = "engagement:click_cta"
                private const val FIELD_ACTION_TYPE = "action_type"
                private const val FIELD_ACTION_URL = "action_url"
            }
        }

        /**
         * Declared inside VisitorEvent but derived from PlaybackEvent. It needs a non-null
         * playable and does not match an `is VisitorEvent` check; the same holds for the other
         * three full-screen and impression events below.
         */
        data class OnVideoCreativeView(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                // Sends creativeViewUrls directly, tagged "creativeView".
                requests.addAll(vastModel?.creativeViewUrls.toRequests("creativeView"))
            }
        }

        data class OnVideoImpression(
            override val playable: Playable,
            override val playId: String? = null
        ) : PlaybackEvent() {

            /**
             * The play id defaults to null, so the event can be built from a playable alone.
             */
            override fun initialize(vastModel: VastModel?) {
                val urls = vastModel?.impressionUrls

                requests.addAll(urls.toRequests("impression"))
            }
        }

        data class OnVideoEnterFullScreen(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            /**
             * Reads exitFullscreenUrls and tags them "exitFullscreen".
             */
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
                // Reads fullscreenUrls and tags them "fullscreen".
                val urls = vastModel?.fullscreenUrls

                requests.addAll(urls.toRequests("fullscreen"))
            }
        }

        /**
         * Sends VAST mute or unmute URLs according to the new mute state.
         */
        data class OnVideoMute(
            override val playable: Playable,
            override val playId: String?,
            private val isMuted: Boolean
        ) : VisitorEvent() {

            override fun initialize(vastModel: VastModel?) {
                // Without a model, both branches pass null to toRequests, so nothing is added.
                requests.addAll(vastModel.getProperRequests())
            }

            // Picks the mute or unmute tracking URLs depending on the new state.
            private fun VastModel?.getProperRequests() = when {
                // When isMuted is true, muteUrls are sent tagged "mute"; when it is false,
                // unmuteUrls are sent tagged "unmute".
                isMuted -> this?.muteUrls.toRequests("mute")
                else -> this?.unmuteUrls.toRequests("unmute")
            }
        }

        data class ShareButtonClicked(
            override val playable: Playable?,
            val variant: String
        ) : VisitorEvent() {

            /**
             * Starts as null, and only this class can assign it.
             */
            override var playId: String? = null
                private set

            override fun initialize(vastModel: VastModel?) {
                // A pixel request carrying the share button's variant.
                addPixelRequest(EVENT_NAME) {
                    addEventProperty("variant", variant)
                }
            }

            companion object {
                private const val EVENT_NAME = "engagement:click_share_video"
            }
        }

        /**
         * Protected, so only VisitorEvent and its subclasses can refer to it. Ad events never
         * carry a product payload.
         */
        protected abstract class Ad : VisitorEvent() {
            override val productPayload: Shopping.ProductPayload? = null

            abstract class AdQuestionnaireComplete : Ad() {
                companion object {
                    /**
                     * Shared by every questionnaire-complete event, so they all use one pixel
                     * name.
                     */
                    internal const val EVENT_NAME = "ad_questionnaire_complete"
                }
            }

            data class QuestionnaireComplete(
                val vastModel: VastModel,
                val responses: Map<String, List<AdQuestionnaireResponse.Option>>,
                val responseUrl: String?
            ) : AdQuestionnaireComplete() {

                companion object {
                    const val PARAM_QUESTION_RESPONSE = "question_response"
                }

                /**
                 * The vastModel parameter of initialize hides the constructor property of the same
                 * name. Neither is read here.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
                            val json = JSONArray().apply {
                                // Builds a JSON array with one object per question, each mapping
                                // the question to an array of option values. For example, {"q1":
                                // [A, B]} becomes [{"q1":["a","b"]}], where a and b are the
                                // options' values. The array is then sent as a single string
                                // property.
                                responses.forEach { (question, responseObject) ->
                                    put(
                                        JSONObject().apply {
                                            put(question, JSONArray().apply {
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
            /**
             * A pixel request for a feed video click, with the ids of the videos in the viewport.
             */
            companion object {
                private const val EVENT_NAME = "feed:click_video"
                private const val FIELD_VIEWPORT_VIDEO_IDS = "_viewport_video_ids"
            }

            /**
             * Starts as null, and only this class can assign it.
             */
            override var playId: String? = null
                private set

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    addEventProperty("variant", variant)
                    // A null poster id leaves the property out.
                    videoPosterId?.let { addEventProperty("_video_poster_id", it) }
                    // The viewport JSONArray is passed on as the caller built it.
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

            /**
             * A single pixel request listing several feed elements that were shown.
             */
            companion object {
                private const val EVENT_NAME = "feed:create_thumbnail_impression"
                private const val FIELD_VIDEOS = "videos"
            }

            /**
             * Starts as null, and only this class can assign it.
             */
            override var playId: String? = null
                private set
            /**
             * Starts as null, and only this class can assign it, so uniqueId falls back to the
             * UUID.
             */
            override var playable: Playable? = null
                private set

            private fun extractVideoPropertyJsonArray(): JSONArray {
                return JSONArray().apply {
                    // One JSON object per feed element, in list order.
                    feedElements.forEach { feedElement ->
                        val jsonObject = JSONObject().apply {
                            // The video id comes from getVideoId, and the variant comes from the
                            // element itself.
                            put("_video_id", feedElement.getVideoId())
                            put("variant", feedElement.variant)
                            // A null poster id leaves the key out of that element's object.
                            feedElement.posterId?.let {
                                put("_video_poster_id", it)
                            }
                        }
                        put(jsonObject)
                    }
                }
            }

            override fun initialize(vastModel: VastModel?) {
                // An empty list returns before any request is made, so the event stays
                // uninitialized and no empty pixel is sent.
                if (feedElements.isEmpty()) return

                addPixelRequest(
                    EVENT_NAME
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

            /**
             * A pixel request for a purchase, with the order fields plus any caller-supplied extra
             * entries.
             */
            companion object {
                private const val EVENT_NAME = "user:purchase"
                private const val ORDER_ID = "order_id"
                private const val VALUE = "value"
                private const val CURRENCY = "currency"
                private const val COUNTRY = "country"
            }

            /**
             * Starts as null, and only this class can assign it.
             */
            override var playId: String? = null
                private set
            /**
             * Starts as null, and only this class can assign it.
             */
            override var playable: Playable? = null
                private set

            override fun initialize(vastModel: VastModel?) {
                // The base initialize adds nothing, so this call has no effect on requests.
                super.initialize(vastModel)
                addPixelRequest(EVENT_NAME) {
                    addEventProperty(ORDER_ID, orderId)
                    // A null value, currency or country is sent as an empty string, so the three
                    // keys are always present.
                    addEventProperty(VALUE, value ?: "")
                    addEventProperty(CURRENCY, currencyCode ?: "")
                    addEventProperty(COUNTRY, countryCode ?: "")
                    // The extra entries are added last, after the fixed order fields.
                    addEventProperties(additionalInfo)
                }
            }

        }

        /**
         * Livestream events are pixel requests that carry the livestream payload, most with a
         * fixed "fullscreen" layout.
         */
        sealed class Livestream : VisitorEvent() {

            data class CountDownImpression(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The cast throws ClassCastException if the lambda's receiver is not a
                        // BasePixelEventRequest.
                        val pixelRequest = this as BasePixelEventRequest
                        pixelRequest.addEventProperty("player_layout", "fullscreen")
                        // The payload entries are added after the layout property.
                        pixelRequest.addEventProperties(livestreamPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "livestream:countdown_impression"
                }
            }

            data class CountDownAddToCalendar(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                override fun initialize(vastModel: VastModel?) {
                    // The same pattern as the countdown impression, under the add-to-calendar
                    // event name.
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

                override fun initialize(vastModel: VastModel?) {
                    // Adds the store id and currency code after the livestream payload.
                    addPixelRequest(EVENT_NAME) {
                        val pixelRequest = this as BasePixelEventRequest
                        pixelRequest.addEventProperty("player_layout", "fullscreen")
                        pixelRequest.addEventProperties(livestreamPayload)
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

            /**
             * Internal, so only this module can create it. It carries a ready-made pixel URL
             * rather than a pixel event name.
             */
            internal data class LivestreamProgress(
                override val playable: Playable? = null,
                val pixelUrl: String,
                override val playId: String?
            ) : Livestream() {

                // Progress pixels come from a fixed URL, not from the VAST model.
                override fun initialize(vastModel: VastModel?) {
                    // A one-element list, so exactly one request tagged "progress" is added,
                    // whatever the model holds.
                    listOf(pixelUrl).toRequests("progress")
                        .let { requests.addAll(it) }
                }
            }

            data class StartActiveWatch(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>
            ) : Livestream() {

                companion object {
                    const val EVENT_NAME = "livestream:start_active_watch"
                }

                override fun initialize(vastModel: VastModel?) {
                    // A fixed fullscreen layout plus the livestream payload.
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addEventProperty("player_layout", "fullscreen")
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
                     * The same event name as StartActiveWatch, so the pixel name alone does not
                     * tell live watching and replay apart.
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
                    // A heart tap is sent with the fixed layout and the livestream payload.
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
                    // A chat message is sent as a pixel with the fixed layout and the livestream
                    // payload, not with the chat text.
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addEventProperty("player_layout", "fullscreen")
                        request.addEventProperties(livestreamPayload)
                    }
                }
            }
        }

        sealed class Shopping : VisitorEvent() {
            /**
             * Abstract here, so each shopping event must say whether it carries a product payload.
             */
            abstract override val productPayload: ProductPayload?

            companion object {
                private const val DRAWER_STATE_KEY = "drawer_state"
                private const val UNIT_URL_KEY = "unit_url"
                // These names hold the same strings as the FULL and PARTIAL enum keys.
                const val FULL_DRAWER_STATE_NAME = "full"
                const val PARTIAL_DRAWER_STATE_NAME = "partial"
            }

            /**
             * Represents the state of the tracking drawer, which can be either fully expanded or
             * partially visible.
             */
            enum class EventTrackingDrawerState(val key: String) {
                /**
                 * The key is the text sent as the drawer_state property.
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
                val feedElementPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val unitUrl: String,
                val ctaLabel: CtaLabel
            ) : Shopping() {
                /**
                 * Adds the unit URL, layout, drawer state and CTA label first, then the product
                 * map, then the feed element entries.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                    ) {
                        addEventProperty("unit_url", unitUrl)
                        addEventProperty("player_layout", "fullscreen")
                        addEventProperty("drawer_state", drawerState.key)
                        addEventProperty(CTA_LABEL, ctaLabel.key)

                        // Product fields come from ProductPayload.toMap, which adds its own
                        // unit_url key next to the one set above.
                        addEventProperties(productPayload.toMap())
                        addEventProperties(feedElementPayload)
                    }
                }

                companion object {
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
                     * The key is the text sent as cta_label.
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
                val feedElementPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val unitUrl: String,
                val customCtaTitle: String,
                val isCustomCtaPrimary: Boolean
            ) : Shopping() {
                /**
                 * Adds the same leading properties as AddToCart, plus the custom CTA title and
                 * whether it is the primary button.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                    ) {
                        addEventProperty("unit_url", unitUrl)
                        addEventProperty("player_layout", "fullscreen")
                        addEventProperty("drawer_state", drawerState.key)
                        addEventProperty(CUSTOM_CTA_TITLE, customCtaTitle)
                        addEventProperty(CUSTOM_CTA_IS_PRIMARY, isCustomCtaPrimary)

                        addEventProperties(productPayload.toMap())
                        addEventProperties(feedElementPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:custom_cta_click"
                    private const val CUSTOM_CTA_TITLE = "custom_cta_title"
                    private const val CUSTOM_CTA_IS_PRIMARY = "custom_cta_is_primary"
                }
            }

            /**
             * Tracking event data class for product card click
             *
             * @property playable represents [Playable]
             * @property playId represents [String]
             * @property productPayload represents [ProductPayload]
             * @property feedElementPayload represents [Map<String, Any>]
             * @property isCustomProductCard represents [Boolean]
             */
            data class ClickProductCard(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedElementPayload: Map<String, Any>,
                val isCustomProductCard: Boolean
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:click_product_card"
                    const val FIELD_IS_CUSTOM_PRODUCT_CARD = "is_custom_product_card"
                }

                override fun initialize(
                    vastModel: VastModel?
                ) {
                    // Adds the fixed layout, the product map, the custom-card flag and the feed
                    // element entries, in that order.
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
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
                                feedElementPayload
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
             * @property feedElementPayload represents [Map<String, Any>]
             * @property drawerState represents [EventTrackingDrawerState]
             * @property url represents [String]
             */
            data class ClickPdpLink(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedElementPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val url: String?
            ) : Shopping() {

                companion object {
                    const val EVENT_NAME = "commerce:click_pdp_link"
                }

                override fun initialize(
                    vastModel: VastModel?
                ) {
                    // A null url is sent as an empty unit_url, so the key is always present.
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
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
                                feedElementPayload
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
                val feedElementPayload: Map<String, Any>
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:click_product_list_item"
                    /**
                     * Declared but not used in this class's initialize, which sends no custom-card
                     * flag.
                     */
                    const val FIELD_IS_CUSTOM_PRODUCT_CARD = "is_custom_product_card"
                }

                /**
                 * Adds the fixed layout, the product map and the feed element entries.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(
                        eventName = EVENT_NAME, requestLambda = {
                            addEventProperty("player_layout", "fullscreen")
                            addEventProperties(productPayload.toMap())
                            addEventProperties(feedElementPayload)
                        }
                    )
                }
            }

            /**
             * Tracking event for clicking the shopping bag.
             */
            data class ClickShoppingBag(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedElementPayload: Map<String, Any>
            ) : Shopping() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // A bare cast. Calls after it resolve against BasePixelEventRequest, and
                        // it throws ClassCastException for any other receiver type.
                        this as BasePixelEventRequest
                        addEventProperty("player_layout", "fullscreen")
                        // Here the feed element entries come before the product map, the opposite
                        // order to most other shopping events.
                        addEventProperties(feedElementPayload)
                        addEventProperties(productPayload.toMap())
                    }
                }

                companion object {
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
                val feedElementPayload: Map<String, Any>
            ) : Shopping() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The same bare cast and the same property order as ClickShoppingBag.
                        this as BasePixelEventRequest
                        addEventProperty("player_layout", "fullscreen")
                        addEventProperties(feedElementPayload)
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
                val feedElementPayload: Map<String, Any>
            ) : Shopping() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME){
                        // Adds the fixed layout, then the product map, then the feed element
                        // entries.
                        this as BasePixelEventRequest
                        addEventProperty("player_layout", "fullscreen")
                        addEventProperties(productPayload.toMap())
                        addEventProperties(feedElementPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:create_product_card_impression"
                }
            }

            /**
             * Carries a list of product maps instead of one product, so productPayload defaults to
             * null.
             */
            data class CreateProductListItemImpression(
                override val playable: Playable?,
                override val playId: String?,
                val feedElementPayload: Map<String, Any>,
                val productListPayload: List<Map<String, Any>>,
                override val productPayload: ProductPayload? = null
            ) : Shopping() {
                companion object {
                    internal const val EVENT_NAME = "commerce:product_list_item_impression"
                }

                override fun initialize(
                    vastModel: VastModel?,
                ) {
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
                            (this as BasePixelEventRequest).apply {
                                addEventProperty("player_layout", "fullscreen")
                                // Merges the product list into any existing event_properties JSON.
                                val eventProperties = if (parameters.containsKey("event_properties")) {
                                    JSONObject((parameters["event_properties"] as String))
                                } else {
                                    JSONObject()
                                }
                                // Each product map becomes a JSON object. Two maps in
                                // productListPayload give a products array of two objects.
                                val products = JSONArray().apply {
                                    productListPayload.forEach {
                                        put(JSONObject(it))
                                    }
                                }
                                eventProperties.put("products", products)
                                // The merged object is written back as a string, replacing the old
                                // event_properties value.
                                parameters["event_properties"] = eventProperties.toString()
                                // The feed element entries are added after the products array has
                                // been written.
                                addEventProperties(feedElementPayload)
                            }
                        }
                    )
                }
            }

            data class HighLightProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedElementPayload: Map<String, Any>,
            ) : Shopping() {
                companion object {
                    internal const val EVENT_NAME = "commerce:highlighted_product_impression"
                }

                override fun initialize(
                    vastModel: VastModel?,
                ) {
                    // Adds the fixed layout, the product map and the feed element entries for a
                    // highlighted product being shown.
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
                            (this as BasePixelEventRequest).apply {
                                addEventProperty("player_layout", "fullscreen")
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedElementPayload)
                            }
                        }
                    )
                }
            }

            data class DismissProductSummary(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedElementPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState
            ) : Shopping() {
                companion object {
                    internal const val EVENT_NAME = "commerce:dismiss_product_summary"
                }

                override fun initialize(
                    vastModel: VastModel?,
                ) {
                    // Sent when the product summary is dismissed, with the drawer state at that
                    // moment.
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
                            (this as BasePixelEventRequest).apply {
                                addEventProperty("player_layout", "fullscreen")
                                addEventProperty("drawer_state", drawerState.key)
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedElementPayload)
                            }
                        }
                    )
                }
            }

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
                val unitPrice: Double,
                val currency: String,
                val quantity: String,
                val attributes: Map<String, String?>,
                val sdkProductId: String,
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
                 * Builds the product property map, with the attributes wrapped in a JSONObject.
                 * For example, attributes {"size": "M"} are sent as variant_options {"size":"M"},
                 * and _business_store_id takes the value of sdkProductId.
                 */
                fun toMap(): Map<String, Any> {
                    val productMap = mapOf(
                        PRODUCT_ID to productId,
                        PRODUCT_NAME to productName,
                        UNIT_ID to unitId,
                        UNIT_URL to unitUrl,
                        UNIT_AMOUNT to unitPrice,
                        CURRENCY_CODE to currency,
                        QUANTITY to quantity,
                        VARIANT_OPTIONS to JSONObject(attributes),
                        BUSINESS_STORE_ID to sdkProductId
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
                val feedElementPayload: Map<String, Any>
            ) : Shopping() {

                companion object {
                    const val EVENT_NAME = "commerce:product_card_impression"
                }

                // Registers the pixel request carrying the product and feed item properties.
                override fun initialize(vastModel: VastModel?) {
                    // Sends the fixed layout, the product map and the feed element entries.
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
                            with(this as BasePixelEventRequest) {
                                addEventProperty("player_layout", "fullscreen")
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedElementPayload)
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
                val feedElementPayload: Map<String, Any>
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:product_detail_impression"
                }

                // Registers the pixel request carrying the product and feed item properties.
                override fun initialize(vastModel: VastModel?) {
                    // The same properties as ProductCardImpression, under the product detail event
                    // name.
                    addPixelRequest(
                        eventName = EVENT_NAME,
                        requestLambda = {
                            with(this as BasePixelEventRequest) {
                                // The product map is added before the feed element entries.
                                addEventProperty("player_layout", "fullscreen")
                                addEventProperties(productPayload.toMap())
                                addEventProperties(feedElementPayload)
                            }
                        }
                    )
                }
            }
        }
    }
}

//region VisitorEvents
internal inline val TrackingEvent.VisitorEvent.eventNamespace: String
    get() = this.javaClass.simpleName.lowercase()
//endregion
