package com.torbedex.bridge.models

/** A video's playback details as the player events send them to Dart. */
data class FWVideoPlaybackDetails(
    val videoId: String? = null,
    val duration: Double? = null,
    val caption: String? = null,
    val badge: String? = null,
    val playerWidth: Int? = null,
    val playerHeight: Int? = null,
    val hasCta: Boolean? = null,
    val progress: Double? = null,
    val ctaActionUrl: String? = null,
    val feedId: String? = null,
    val videoType: String? = null,
    val liveStreamStatus: String? = null
)
