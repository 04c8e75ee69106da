/*
 * Models one parsed VAST ad and flattens its tracking and click URLs into lists. Each derived
 * property walks the inlines, then their creatives, then each creative's linears, and takes one
 * value per linear in that nesting order. No getter has a backing field, so every read builds a
 * new list.
 */
package com.zendevia.core.vastparser.vast

/**
 * Only id, sequence and inlines are part of the generated equals, hashCode and copy.
 */
data class VastAd(
    val id: String = "",
    val sequence: Int = 0,
    val inlines: List<VastInLine> = emptyList(),
){
    /**
     * Gives one entry per inline, not per linear: two inlines give two impression URLs whatever
     * their creative counts.
     */
    val impressionUrls: List<String>
        get() = inlines.map { it.impressionUrl }

    /**
     * The last step is also a flatMap, so this list holds every progress event of every linear,
     * not one entry per linear.
     */
    val progressEvents: List<VastProgressEvent>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.flatMap { it.progressEvents }

    val midpointTrackingUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.midpointTrackingUrl }

    val completeUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.completeTrackingUrl }

    val clickTrackingUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.videoClick.clickTrackingUrl }

    val clickThroughUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.videoClick.clickThroughUrl }

    val customClickUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.videoClick.customClickUrl }

    val creativeViewUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.creativeViewUrl }

    /**
     * Nothing is filtered or deduplicated: two linears under one inline plus one under another
     * give three entries, even if some are equal or empty.
     */
    val startTrackingUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.startTrackingUrl }

    val firstQuartileTrackingUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.firstQuartileTrackingUrl }

    val thirdQuartileTrackingUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.thirdQuartileTrackingUrl }

    val acceptInvitationUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.acceptInvitationUrl }

    val unmuteUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.unmuteUrl }

    val muteUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.muteUrl }

    val pauseUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.pauseUrl }

    val rewindUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.rewindUrl }

    val resumeUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.resumeUrl }

    val fullscreenUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.fullscreenUrl }

    val exitFullscreenUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.exitFullscreenUrl }

    /**
     * Reading several of these lists in a row repeats the full traversal each time.
     */
    val closeLinearUrls: List<String>
        get() = inlines.flatMap { it.creatives }.flatMap { it.linears }.map { it.closeLinearUrl }
}
