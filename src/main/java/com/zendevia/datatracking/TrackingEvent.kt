package com.zendevia.datatracking

import android.net.Uri
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.TrackingRequest
import com.zendevia.datatracking.internal.utility.ConcurrentHashSet
import com.zendevia.player.common.Playable
import java.util.UUID

/**
 * Base type for events that are turned into tracking requests.
 */
sealed class TrackingEvent {

    /**
     * Filled by initialize; an event whose initialize adds nothing yields an empty set and sends
     * no requests.
     */
    internal abstract val requests: Set<TrackingRequest>
    abstract val playable: Playable?
    abstract val playId: String?

    private val uuid: String by lazy { UUID.randomUUID().toString() }

    val uniqueId: String
        get() {
            // Falls back to a random UUID generated lazily once per instance, so events without a
            // playable still get a stable id for their lifetime. Two events of the same class for
            // the same playable share one id, for example "Start" plus the playable's id.
            return "${this::class.simpleName}${playable?.id ?: uuid}"
        }

    /**
     * Called with the model available for the event; most overrides return without adding requests
     * when it is null.
     */
    open fun initialize(vastModel: VastModel?) {}

    class CloseButtonTapped(
        override val playable: Playable,
        override val playId: String,
    ) : TrackingEvent() {
        /**
         * Thread-safe set, so requests added from different threads are not lost, and duplicate
         * requests collapse into one.
         */
        override val requests: ConcurrentHashSet<TrackingRequest> = ConcurrentHashSet()

        override fun initialize(vastModel: VastModel?) {
            // Without a model there are no close URLs, so the event carries no requests.
            vastModel ?: return
            vastModel.trackingEvents.closeEvents.forEach {
                requests += TrackingRequest.SimpleEventRequest(it.url)
            }
        }
    }

    //region Interactions
    sealed class Interactions : VisitorEvent() {
        data class SubmitPollResponse(
            override val playable: Playable?,
            override val playId: String?,
            val response: String,
            val interactionId: String,
            val livestreamPayload: Map<String, Any>? = null
        ) : Interactions() {
            override fun initialize(vastModel: VastModel?) {
                // The literal matches EVENT_NAME below; both must change together.
                addPixelRequest("engagement:submit_poll_response") {
                    // response is non-null, so this always adds the property.
                    response?.let { addEventProperty("interactive_interaction_response", it) }
                    interactionId.let { addEventProperty("_interactive_interaction_id", it) }
                    livestreamPayload?.let { addEventProperties(it) }
                }
            }

            companion object {
                /**
                 * Public so callers can match events by name.
                 */
                const val EVENT_NAME = "engagement:submit_poll_response"
            }
        }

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
                // Both email flags are always sent, false included.
                addPixelRequest(Companion.EVENT_NAME) {
                    addEventProperty(EMAIL_REQUIRED, isEmailRequired)
                    addEventProperty(EMAIL_SUPPLIED, isEmailSupplied)
                    response.let { addEventProperty("interactive_interaction_response", it) }
                    interactionId.let { addEventProperty("_interactive_interaction_id", it) }
                    livestreamPayload?.let { addEventProperties(it) }
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:submit_question_response"
                private const val EMAIL_REQUIRED = "email_required"
                private const val EMAIL_SUPPLIED = "email_supplied"
            }
        }

        data class SubmitLinkInteraction(
            override val playable: Playable?,
            override val playId: String?,
            val livestreamPayload: Map<String, Any>? = null,
            val interactionId: String,
            val prompt: String
        ) : Interactions() {
            override fun initialize(vastModel: VastModel?) {
                // The prompt text is sent as is along with the interaction id.
                addPixelRequest(EVENT_NAME) {
                    addEventProperty("prompt", prompt)
                    addEventProperty("_interactive_interaction_id", interactionId)
                    // Payload entries are added after the fixed keys.
                    livestreamPayload?.let { addEventProperties(it) }
                }
            }

            companion object {
                const val EVENT_NAME = "engagement:click_link_interaction"
            }
        }
    }
    //endregion


    /**
     * An abstraction for immediately getting and sending [requests] passed back from the Sdks.
     */
    sealed class VisitorEvent : TrackingEvent() {
        /**
         * Each visitor event owns its own set; pixel requests added in initialize go here.
         */
        override val requests: ConcurrentHashSet<TrackingRequest> = ConcurrentHashSet()
    }

    /**
     * An abstraction for queueing and using a [playId] to retrieve certain [requests]
     * to be sent when an action occurs.
     */
    sealed class PlaybackEvent : TrackingEvent() {
        /**
         * Separate set per playback event, filled once the model for the playId is known.
         */
        override val requests: ConcurrentHashSet<TrackingRequest> = ConcurrentHashSet()

        /**
         * Once a [VastModel] is available for a [playId], add the matching [TrackingRequest.VastEventRequest] to be
         * fired off.
         */
        protected fun VastModel?.addVastRequest(
            eventName: String,
            eventNamespace: CharSequence? = null,
            source: String = "ANDROID"
        ) {
            // Nothing is added when the model is null or has no URLs for the event name. Each
            // tracking URL gets its id appended when needed before being parsed.
            this?.getEventsUrl(eventName)?.let {
                this@PlaybackEvent.requests += TrackingRequest.VastEventRequest(
                    urls = it.mapNotNull { eventTracking ->
                        Uri.parse(
                            eventTracking.url
                                .appendPivotMessengerEventIdIfNeeded(messengerId = eventTracking.id)
                        )
                    },
                    playable = playable
                )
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
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.EXPAND)
        }
    }

    class FilledImpression(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            // Impressions come from the parsed VAST object, one simple request per URL.
            vastModel ?: return
            requests += vastModel.parsedVastObject.getImpressionUrls()
                .map { url -> TrackingRequest.SimpleEventRequest(url = url) }
        }
    }

    class TrackImpression(
        override val playId: String,
        override val playable: Playable,
        private val feedId: String?
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel ?: return
            // Uses the EMPTY event key for the impression URLs; a null result adds nothing.
            vastModel.getEventsUrl(VastModel.Event.EMPTY)?.let {iterator ->
                requests += iterator.map { TrackingRequest.SimpleEventRequest(it.url) }
            }
        }
    }

    class CreativeView(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.CREATIVE_VIEW)
        }
    }

    class Start(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.START)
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
        override fun initialize(vastModel: VastModel?) {
            // Exact float equality: only 0.25f, 0.5f and 0.75f add a request, and any other
            // percentage leaves requests empty.
            when (percentage) {
                0.25f -> {
                    vastModel.addVastRequest(VastModel.Event.FIRST_QUARTILE)
                }
                0.5f -> {
                    vastModel.addVastRequest(VastModel.Event.MIDPOINT)
                }
                0.75f -> {
                    vastModel.addVastRequest(VastModel.Event.THIRD_QUARTILE)
                }
            }
        }
    }

    class Complete(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.COMPLETE)
        }
    }

    class Collapse(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.COLLAPSE)
        }
    }

    class Pause(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.PAUSE)
        }
    }

    class Resume(
        override val playId: String,
        override val playable: Playable,
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.RESUME)
        }
    }

    class ProgressEvent(
        override val playId: String,
        override val playable: Playable,
        val seconds: Long
    ) : PlaybackEvent() {
        override fun initialize(vastModel: VastModel?) {
            vastModel.addVastRequest(VastModel.Event.PROGRESS)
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

        override fun initialize(vastModel: VastModel?) {
            // With a model, the click-through URL is opened with default parameters and the click
            // tracking value attached. Without one, only a tracking request is sent, and only when
            // clickTracking is non-null.
            vastModel?.let {
                val builtUrl = it.clickThroughUrl
                    .appendDefaultParameters(playable)
                    .buildUpon()
                    .appendForPivotMessenger("clkthru", clickTracking)
                    .build()
                requests += TrackingRequest.OpenUrlRequest(builtUrl)

            } ?: run {
                // Used when no model is set, as the class documentation requires.
                clickTracking?.let {
                    requests += TrackingRequest.SimpleEventRequest(
                        Uri.parse(clickTracking)
                            .buildUpon()
                            .appendForPivotMessenger(extra = Pivot.Messengers.CLOSED_CAPTIONS_EXTRA, value = clickTracking)
                            .build()
                    )
                }
            }
        }

        /**
         * Overridden so the string shows only playId and clickTracking and not the playable.
         */
        override fun toString(): String {
            return "VideoClickThrough(playId='$playId', clickTracking='$clickTracking')"
        }
    }
    //endregion

    //region CallToActions

    //region CornerNudge [NudgeLauncher__VisitorCornerNudge]
    sealed class CornerNudgeEvent : VisitorEvent() {
        data class CornerNudgeImpressionEvent(
            override val playable: Playable?,
            override val playId: String?,
            val widgetId: String,
            val nudgeId: String,
        ) : CornerNudgeEvent() {
            override fun initialize(vastModel: VastModel?) {
                // Impression, tap and dismiss events send the same widget and nudge keys and
                // differ only in event name.
                addPixelRequest(EVENT_NAME) {
                    addEventProperty("_interactive_widget_id", widgetId)
                    addEventProperty("_interactive_nudge_id", nudgeId)
                }
            }

            companion object {
                /**
                 * Each nudge event keeps its own name, so the three can be told apart downstream.
                 */
                const val EVENT_NAME = "engagement:impression_nudge"
            }
        }

        data class CornerNudgeTappedEvent(
            override val playable: Playable?,
            override val playId: String?,
            val widgetId: String,
            val nudgeId: String
        ) : CornerNudgeEvent() {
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
    //endregion

    //endregion
}

//region VisitorEvents
@JvmSynthetic
internal inline val TrackingEvent.VisitorEvent.eventNamespace: String
    get() = this.javaClass.simpleName.lowercase()
//endregion
