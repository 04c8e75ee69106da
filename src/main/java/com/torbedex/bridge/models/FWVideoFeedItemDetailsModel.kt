/*
 * Every field is nullable and defaults to null, so the builder can pass only what an item has.
 */
package com.torbedex.bridge.models

/**
 * A clicked feed item as the feed click event sends it to Dart. The platform view fills it from the item
 * (position, videoId, liveStreamState); the event reads those as index, id and liveStreamStatus.
 */
data class FWVideoFeedItemDetailsModel(
    val feedId: String? = null,
    val position: Int? = null,
    val videoId: String? = null,
    val duration: Int? = null,
    val source: String? = null,
    val title: String? = null,
    val analyticsSection: String? = null,
    val analyticsCategory: String? = null,
    val analyticsId: String? = null,
    val videoType: String? = null,
    val liveStreamState: String? = null,
    val analyticsEnabled: Boolean? = null,
    val playlistGroup: String? = null,
    val playlist: String? = null,
    val channel: String? = null,
    val dynamicContentParameters: Map<String, List<String>>? = null
) {
    /**
     * These are computed getters outside the primary constructor, so they take no part in equals,
     * hashCode, copy or toString.
     */
    val index: Int? get() = position
    val id: String? get() = videoId
    val liveStreamStatus: String? get() = liveStreamState
}
