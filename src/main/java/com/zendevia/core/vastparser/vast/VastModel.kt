/*
 * Holds a parsed list of ads and exposes flattened views of their URLs and progress events. Each
 * property getter builds a fresh list on every read by appending the matching list from each ad in
 * ads order, so nothing is cached and duplicates across ads are kept.
 */
package com.zendevia.core.vastparser.vast

data class VastModel(
    val ads: List<VastAd> = emptyList()
) {
    /**
     * Worked example: ads whose impression lists are [a] and [b, a] yield [a, b, a], and an empty
     * ads list yields an empty list.
     */
    val impressionUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.impressionUrls) }
        }

    val clickThroughUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.clickThroughUrls) }
        }

    val clickTrackingUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.clickTrackingUrls) }
        }

    val customClickUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.customClickUrls) }
        }

    val creativeViewUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.creativeViewUrls) }
        }

    val startTrackingUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.startTrackingUrls) }
        }

    val firstQuartileTrackingUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.firstQuartileTrackingUrls) }
        }

    val midpointTrackingUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.midpointTrackingUrls) }
        }

    val thirdQuartileTrackingUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.thirdQuartileTrackingUrls) }
        }

    /**
     * The same concatenation pattern holds for each getter, so a new event list needs a matching
     * property on each ad plus a getter here.
     */
    val completeUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.completeUrls) }
        }

    val muteUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.muteUrls) }
        }

    val unmuteUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.unmuteUrls) }
        }

    val pauseUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.pauseUrls) }
        }

    val resumeUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.resumeUrls) }
        }

    val rewindUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.rewindUrls) }
        }

    val fullscreenUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.fullscreenUrls) }
        }

    val exitFullscreenUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.exitFullscreenUrls) }
        }

    val closeLinearUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.closeLinearUrls) }
        }

    val acceptInvitationUrls: List<String>
        get() = mutableListOf<String>().apply {
            ads.forEach { addAll(it.acceptInvitationUrls) }
        }

    /**
     * Events keep their per-ad order and are not sorted or merged by offset here, so two ads with
     * the same offset give two entries.
     */
    val progressEvents: List<VastProgressEvent>
        get() = mutableListOf<VastProgressEvent>().apply {
            ads.forEach { addAll(it.progressEvents) }
        }
}
