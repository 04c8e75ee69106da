/*
 * Turns a VAST XML string into an immutable model tree by moving one namespace-aware pull parser
 * through overloaded parse functions, one per level: VAST, Ad, InLine, Creatives and Linear. Each
 * level loops from the parser's current event, hands recognised child start tags to the level
 * below, and stops on its own closing tag. Every call therefore returns with the shared parser
 * sitting on that end tag, and the caller's next() steps past it. Collected values are applied
 * with copy onto the empty instance passed in. Missing text or attributes default to empty
 * strings, zero or false.
 */
package com.zendevia.core.vastparser.internal

import com.zendevia.core.vastparser.vast.VastAd
import com.zendevia.core.vastparser.vast.VastCreative
import com.zendevia.core.vastparser.vast.VastInLine
import com.zendevia.core.vastparser.vast.VastLinear
import com.zendevia.core.vastparser.vast.VastMediaFile
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.core.vastparser.vast.VastProgressEvent
import com.zendevia.core.vastparser.vast.VastVideoClick
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Holds no reading state between calls, because each parseVast call builds its own pull parser
 * from the factory.
 */
internal class FwVastParserImpl : FwVastParser {

    /**
     * With namespace processing on, parser.name is the local name, so a prefixed tag such as
     * vast:Ad still matches the constants.
     */
    private val factory = XmlPullParserFactory.newInstance()
        .apply { isNamespaceAware = true }

    /**
     * Returns null when the document ends before any element appears. XML errors raised by next()
     * propagate to the caller as exceptions.
     */
    override fun parseVast(xml: String): VastModel? {
        val parser = factory.newPullParser()
            .apply { setInput(StringReader(xml)) }
        var eventType = parser.eventType
        while (eventType != END_DOCUMENT) {
            // Only the first start tag is considered; it must be the VAST root.
            if (eventType == START_TAG) {
                // The model-level parse starts on this VAST start tag and returns at its end tag,
                // so nothing after the root element is read.
                return if (parser.name == VAST_TAG) parse(VastModel(), parser) else null
            }
            eventType = parser.next()
        }
        return null
    }

    /**
     * Collects each Ad between here and the closing VAST tag. All other tags at this level are
     * passed over one event at a time.
     */
    private fun parse(model: VastModel, xmlPullParser: XmlPullParser): VastModel {
        var eventType = xmlPullParser.eventType
        val ads = mutableListOf<VastAd>()
        while (eventType != END_DOCUMENT) {
            if (eventType == START_TAG && xmlPullParser.name == AD_TAG) {
                // The ad parse returns with the parser on the Ad end tag, so the next() below
                // moves past it instead of re-entering the same Ad.
                val ad = parse(VastAd(), xmlPullParser)
                ads.add(ad)
            }

            if (eventType == END_TAG && xmlPullParser.name == VAST_TAG) {
                break
            }
            eventType = xmlPullParser.next()
        }
        // A root with no Ad children, e.g. <VAST/>, gives a model whose ads list is empty.
        return model.copy(ads = ads)
    }

    private fun parse(ad: VastAd, xmlPullParser: XmlPullParser): VastAd {
        var eventType = xmlPullParser.eventType
        // Attributes are read while the parser still sits on the Ad start tag, before the loop's
        // next() moves it to another event.
        val id = xmlPullParser.getAttributeValue(null, ID_ATTRIBUTE) ?: ""
        // A sequence that is not an integer, e.g. "first", throws NumberFormatException out of
        // parseVast. MediaFile numbers behave differently and fall back to 0.
        val sequence = xmlPullParser.getAttributeValue(null, SEQUENCE_ATTRIBUTE)?.toInt() ?: 0
        val inLines = mutableListOf<VastInLine>()
        while (eventType != END_DOCUMENT) {
            // An Ad with no InLine children ends up with an empty inlines list.
            if (eventType == START_TAG && xmlPullParser.name == IN_LINE_TAG) {
                val inLine = parse(VastInLine(), xmlPullParser)
                inLines.add(inLine)
            }
            if (eventType == END_TAG && xmlPullParser.name == AD_TAG) {
                break
            }
            eventType = xmlPullParser.next()
        }
        return ad.copy(
            id = id,
            sequence = sequence,
            inlines = inLines
        )
    }

    /**
     * Reads the plain text children with nextText, which leaves the parser on each element's end
     * tag. Creatives is handed to the creative-level parse.
     */
    private fun parse(inLine: VastInLine, xmlPullParser: XmlPullParser): VastInLine {
        var eventType = xmlPullParser.eventType

        // Each text field keeps only its last occurrence, e.g. two Impression elements leave only
        // the second URL.
        var adSystem = ""
        var adTitle = ""
        var description = ""
        var error = ""
        var impression = ""
        val creatives = mutableListOf<VastCreative>()

        while (eventType != END_DOCUMENT) {
            if (eventType == START_TAG) {
                when (xmlPullParser.name) {
                    AD_SYSTEM_TAG -> {
                        // nextText reports CDATA content as ordinary text, so a URL wrapped in
                        // CDATA comes back unwrapped. It throws if the element contains child
                        // elements, which aborts the whole parse.
                        adSystem = xmlPullParser.nextText() ?: ""
                    }
                    AD_TITLE_TAG -> {
                        adTitle = xmlPullParser.nextText() ?: ""
                    }
                    AD_DESCRIPTION_TAG -> {
                        description = xmlPullParser.nextText() ?: ""
                    }
                    AD_ERROR_TAG -> {
                        error = xmlPullParser.nextText() ?: ""
                    }
                    AD_IMPRESSION_TAG -> {
                        impression = xmlPullParser.nextText() ?: ""
                    }
                    AD_CREATIVES_TAG -> {
                        // Each Creatives element produces one VastCreative. The call returns on
                        // the Creatives end tag.
                        val creative = parse(VastCreative(), xmlPullParser)
                        creatives.add(creative)
                    }
                }
            }
            // The closing InLine tag ends this level and is left current for the ad loop to step
            // past.
            if (eventType == END_TAG && xmlPullParser.name == IN_LINE_TAG) {
                break
            }
            eventType = xmlPullParser.next()
        }
        return inLine.copy(
            adSystem = adSystem,
            adTitle = adTitle,
            adDescription = description,
            errorUrl = error,
            impressionUrl = impression,
            creatives = creatives
        )
    }

    /**
     * Starts on the Creatives start tag and runs until its end tag. The scalar fields hold the
     * values from the last Creative and UniversalAdId seen, while the linears from every Creative
     * accumulate in one list.
     */
    private fun parse(creative: VastCreative, xmlPullParser: XmlPullParser): VastCreative {
        var eventType = xmlPullParser.eventType

        var id = ""
        var adId = ""
        var sequence = 0
        var universalAdIdValue = ""
        var universalAdIdRegistry = ""
        val linears = mutableListOf<VastLinear>()

        while (eventType != END_DOCUMENT) {
            if (eventType == START_TAG) {
                when (xmlPullParser.name) {
                    AD_CREATIVE_TAG -> {
                        // These attributes come from the Creative start tag; the Creatives wrapper
                        // itself supplies none.
                        id = xmlPullParser.getAttributeValue(null, ID_ATTRIBUTE) ?: ""
                        adId = xmlPullParser.getAttributeValue(null, AD_ID_ATTRIBUTE) ?: ""
                        // A non-numeric sequence throws here, the same way it does at the Ad
                        // level.
                        sequence = xmlPullParser.getAttributeValue(null, SEQUENCE_ATTRIBUTE)?.toInt() ?: 0
                    }
                    UNIVERSAL_AD_ID_TAG -> {
                        // UniversalAdId is taken only from its attributes. Any text inside the
                        // element is skipped by the loop's next().
                        universalAdIdValue = xmlPullParser.getAttributeValue(null, UNIVERSAL_AD_ID_ATTRIBUTE) ?: ""
                        universalAdIdRegistry = xmlPullParser.getAttributeValue(null, UNIVERSAL_AD_ID_REGISTRY_ATTRIBUTE) ?: ""
                    }
                    // Only Linear children are parsed. Other creative kinds are stepped over event
                    // by event.
                    LINEAR_TAG -> {
                        val linear = parse(VastLinear(), xmlPullParser)
                        linears.add(linear)
                    }
                }
            }
            // The loop stops on the Creatives end tag rather than the Creative end tag, so it
            // spans every Creative inside the wrapper.
            if (eventType == END_TAG && xmlPullParser.name == AD_CREATIVES_TAG) {
                break
            }
            eventType = xmlPullParser.next()
        }
        return creative.copy(
            id = id,
            adId = adId,
            sequence = sequence,
            universalAdId = universalAdIdValue,
            universalAdIdRegistry = universalAdIdRegistry,
            linears = linears
        )
    }

    /**
     * Flattens a Linear element. Each named Tracking event fills one string field, progress
     * trackers accumulate together with their offsets, and each MediaFile builds one
     * VastMediaFile.
     */
    private fun parse(linear: VastLinear, xmlPullParser: XmlPullParser): VastLinear {
        var eventType = xmlPullParser.eventType

        // Absent elements or events stay as "" in the model, not null.
        var duration = ""
        var adParameters = ""
        var clickThrough = ""
        var clickTracking = ""
        var customClick = ""
        var start = ""
        var firstQuartile = ""
        var midpoint = ""
        var thirdQuartile = ""
        var complete = ""
        var mute = ""
        var unmute = ""
        var rewind = ""
        var pause = ""
        var resume = ""
        var fullscreen = ""
        var exitFullscreen = ""
        var creativeView = ""
        var acceptInvitationLinear = ""
        var closeLinear = ""

        val mediaFiles = mutableListOf<VastMediaFile>()
        val progressEvents = mutableListOf<VastProgressEvent>()

        while (eventType != END_DOCUMENT) {
            if (eventType == START_TAG) {
                when (xmlPullParser.name) {
                    // The duration is kept as raw text, e.g. "00:00:30" is not converted to
                    // seconds.
                    DURATION_TAG -> {
                        duration = xmlPullParser.nextText() ?: ""
                    }
                    AD_PARAMETERS_TAG -> {
                        adParameters = xmlPullParser.nextText() ?: ""
                    }
                    CLICK_THROUGH_TAG -> {
                        clickThrough = xmlPullParser.nextText() ?: ""
                    }
                    CLICK_TRACKING_TAG -> {
                        clickTracking = xmlPullParser.nextText() ?: ""
                    }
                    CUSTOM_CLICK_TAG -> {
                        customClick = xmlPullParser.nextText() ?: ""
                    }
                    MEDIA_FILE_TAG -> {
                        // All attributes must be read before nextText moves the parser off the
                        // start tag. url is therefore the last argument, and Kotlin evaluates
                        // arguments in the order they are written.
                        val mediaFile = VastMediaFile(
                            id = xmlPullParser.getAttributeValue(null, ID_ATTRIBUTE) ?: "",
                            delivery = xmlPullParser.getAttributeValue(null, DELIVERY_ATTRIBUTE) ?: "",
                            type = xmlPullParser.getAttributeValue(null, TYPE_ATTRIBUTE) ?: "",
                            bitrate = runCatching {
                                // A missing or non-numeric bitrate, width or height, e.g.
                                // width="auto", becomes 0 instead of aborting. The two boolean
                                // attributes are true only for the text "true" in any letter case,
                                // so "1" gives false.
                                xmlPullParser.getAttributeValue(null, BITRATE_ATTRIBUTE)?.toInt()
                            }
                                .getOrNull() ?: 0,
                            width = runCatching { xmlPullParser.getAttributeValue(null, WIDTH_ATTRIBUTE)?.toInt() }
                                .getOrNull() ?: 0,
                            height = runCatching { xmlPullParser.getAttributeValue(null, HEIGHT_ATTRIBUTE)?.toInt() }
                                .getOrNull() ?: 0,
                            scalable = xmlPullParser.getAttributeValue(null, SCALABLE_ATTRIBUTE)?.toBoolean() ?: false,
                            maintainAspectRatio = xmlPullParser.getAttributeValue(null, MAINTAIN_ASPECT_RATIO_ATTRIBUTE)?.toBoolean() ?: false,
                            url = xmlPullParser.nextText() ?: ""
                        )
                        mediaFiles.add(mediaFile)
                    }
                    TRACKING_TAG -> {
                        // The event and offset attributes are captured before nextText leaves the
                        // start tag.
                        val event = xmlPullParser.getAttributeValue(null, EVENT_ATTRIBUTE) ?: ""
                        val offset = xmlPullParser.getAttributeValue(null, OFFSET_ATTRIBUTE) ?: ""
                        val value = xmlPullParser.nextText() ?: ""
                        // Unknown event names are read and dropped. A repeated named event keeps
                        // only its last URL, while every progress tracker is kept, e.g. offset
                        // "00:00:05" together with its URL.
                        when (event) {
                            START_EVENT -> start = value
                            FIRST_QUARTILE_EVENT -> firstQuartile = value
                            MIDPOINT_EVENT -> midpoint = value
                            THIRD_QUARTILE_EVENT -> thirdQuartile = value
                            COMPLETE_EVENT -> complete = value
                            MUTE_EVENT -> mute = value
                            UNMUTE_EVENT -> unmute = value
                            REWIND_EVENT -> rewind = value
                            PAUSE_EVENT -> pause = value
                            RESUME_EVENT -> resume = value
                            FULLSCREEN_EVENT -> fullscreen = value
                            EXIT_FULLSCREEN_EVENT -> exitFullscreen = value
                            CREATIVE_VIEW_EVENT -> creativeView = value
                            ACCEPT_INVITATION_EVENT -> acceptInvitationLinear = value
                            CLOSE_LINEAR_EVENT -> closeLinear = value
                            PROGRESS_EVENT -> progressEvents.add(VastProgressEvent(offset, value))
                        }
                    }
                }
            }
            // The Linear end tag returns control to the creative loop, which keeps scanning for
            // further Linear elements.
            if (eventType == END_TAG && xmlPullParser.name == LINEAR_TAG) {
                break
            }
            eventType = xmlPullParser.next()
        }
        // The three click URLs are grouped into a VastVideoClick. The other values map one to one
        // onto fields of the copy.
        return linear.copy(
            duration = duration,
            adParameters = adParameters,
            videoClick = VastVideoClick(
                clickThroughUrl = clickThrough,
                clickTrackingUrl = clickTracking,
                customClickUrl = customClick
            ),
            progressEvents = progressEvents,
            startTrackingUrl = start,
            firstQuartileTrackingUrl = firstQuartile,
            midpointTrackingUrl = midpoint,
            thirdQuartileTrackingUrl = thirdQuartile,
            completeTrackingUrl = complete,
            muteUrl = mute,
            unmuteUrl = unmute,
            rewindUrl = rewind,
            pauseUrl = pause,
            resumeUrl = resume,
            creativeViewUrl = creativeView,
            fullscreenUrl = fullscreen,
            acceptInvitationUrl = acceptInvitationLinear,
            closeLinearUrl = closeLinear,
            exitFullscreenUrl = exitFullscreen,
            mediaFiles = mediaFiles
        )
    }

    /**
     * Tag, attribute and event names match case-sensitively against local names, e.g.
     * "Description" matches but "description" does not, and an event must read exactly
     * "creativeView".
     */
    companion object {
        private const val VAST_TAG = "VAST"
        private const val AD_TAG = "Ad"
        private const val ID_ATTRIBUTE = "id"
        private const val IN_LINE_TAG = "InLine"
        private const val SEQUENCE_ATTRIBUTE = "sequence"

        private const val AD_SYSTEM_TAG = "AdSystem"
        private const val AD_TITLE_TAG = "AdTitle"
        private const val AD_DESCRIPTION_TAG = "Description"
        private const val AD_ERROR_TAG = "Error"
        private const val AD_IMPRESSION_TAG = "Impression"
        private const val AD_CREATIVES_TAG = "Creatives"

        private const val AD_CREATIVE_TAG = "Creative"
        private const val AD_ID_ATTRIBUTE = "AdID"
        private const val UNIVERSAL_AD_ID_TAG = "UniversalAdId"
        private const val UNIVERSAL_AD_ID_ATTRIBUTE = "idValue"
        private const val UNIVERSAL_AD_ID_REGISTRY_ATTRIBUTE = "idRegistry"
        private const val LINEAR_TAG = "Linear"

        private const val DURATION_TAG = "Duration"
        private const val AD_PARAMETERS_TAG = "AdParameters"
        private const val CLICK_THROUGH_TAG = "ClickThrough"
        private const val CLICK_TRACKING_TAG = "ClickTracking"
        private const val CUSTOM_CLICK_TAG = "CustomClick"
        private const val MEDIA_FILE_TAG = "MediaFile"
        private const val TRACKING_TAG = "Tracking"

        private const val DELIVERY_ATTRIBUTE = "delivery"
        private const val TYPE_ATTRIBUTE = "type"
        private const val BITRATE_ATTRIBUTE = "bitrate"
        private const val WIDTH_ATTRIBUTE = "width"
        private const val HEIGHT_ATTRIBUTE = "height"
        private const val SCALABLE_ATTRIBUTE = "scalable"
        private const val MAINTAIN_ASPECT_RATIO_ATTRIBUTE = "maintainAspectRatio"
        private const val EVENT_ATTRIBUTE = "event"
        private const val OFFSET_ATTRIBUTE = "offset"

        private const val START_EVENT = "start"
        private const val COMPLETE_EVENT = "complete"
        private const val MUTE_EVENT = "mute"
        private const val UNMUTE_EVENT = "unmute"
        private const val FIRST_QUARTILE_EVENT = "firstQuartile"
        private const val MIDPOINT_EVENT = "midpoint"
        private const val THIRD_QUARTILE_EVENT = "thirdQuartile"
        private const val REWIND_EVENT = "rewind"
        private const val FULLSCREEN_EVENT = "fullscreen"
        private const val EXIT_FULLSCREEN_EVENT = "exitFullscreen"
        private const val PROGRESS_EVENT = "progress"
        private const val PAUSE_EVENT = "pause"
        private const val RESUME_EVENT = "resume"
        private const val CREATIVE_VIEW_EVENT = "creativeView"
        private const val ACCEPT_INVITATION_EVENT = "acceptInvitationLinear"
        private const val CLOSE_LINEAR_EVENT = "closeLinear"
    }
}
