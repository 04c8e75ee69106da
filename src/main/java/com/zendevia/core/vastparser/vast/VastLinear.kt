/*
 * Holds one linear ad's values as immutable properties: a duration string, one URL string per
 * playback or player event, ad parameters, click data, media files and progress events.
 */
package com.zendevia.core.vastparser.vast

/**
 * Every property has a default (empty string, empty list or a fresh VastVideoClick), so an
 * instance can be built with only the values found, and copy can set one property at a time.
 */
data class VastLinear(
    val duration: String = "",
    val startTrackingUrl: String = "",
    val firstQuartileTrackingUrl: String = "",
    val midpointTrackingUrl: String = "",
    val thirdQuartileTrackingUrl: String = "",
    val completeTrackingUrl: String = "",
    val muteUrl: String = "",
    val unmuteUrl: String = "",
    val rewindUrl: String = "",
    val pauseUrl: String = "",
    val resumeUrl: String = "",
    val creativeViewUrl: String = "",
    val fullscreenUrl: String = "",
    val acceptInvitationUrl: String = "",
    val closeLinearUrl: String = "",
    val exitFullscreenUrl: String = "",
    val adParameters: String = "",
    val videoClick: VastVideoClick = VastVideoClick(),
    val mediaFiles: List<VastMediaFile> = emptyList(),
    val progressEvents: List<VastProgressEvent> = emptyList()
)
