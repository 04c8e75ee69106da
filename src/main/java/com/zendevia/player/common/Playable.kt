/*
 * Describes one playable media item: its source and size, title, captions, triggers, clip, ad
 * settings and layout hooks. It also derives a millisecond duration and an HLS flag from its
 * fields.
 */
package com.zendevia.player.common

import com.zendevia.player.player.layout.VideoPlayerLayoutState
import java.io.Serializable
import java.util.concurrent.TimeUnit

data class Playable internal constructor(
    val id: String,
    val duration: Double,
    val variant: String,
    val uri: String,
    val title: String = "",
    val triggers: List<PlayableTrigger> = emptyList(),
    val subtitles: List<Subtitle> = emptyList(),
    val clip: Clip = Clip.emptyClip(),
    val adTagUri: String = "",
    val isAd: Boolean = false,
    val engagementUrl: String,
    val hashtags: List<String>,
    val height: Int?,
    val width: Int?,
    val autoplay: Boolean = false,
    val playTriggerType: PlayTriggerType = PlayTriggerType.SWIPE_PLAY,
    val payload: Any,
) : Serializable {

    /**
     * Only whole seconds count: a duration of 12.9 becomes 12, then 12000 ms.
     */
    val durationInMillis: Long = TimeUnit.SECONDS.toMillis(duration.toLong())
    /**
     * Declared in the body, so the layout-state providers are left out of equals, hashCode, copy
     * and toString. Both return DEFAULT until replaced.
     */
    var currentVideoPlayerLayoutState: () -> VideoPlayerLayoutState = { VideoPlayerLayoutState.DEFAULT }
    var initialVideoPlayerLayoutState: () -> VideoPlayerLayoutState = { VideoPlayerLayoutState.DEFAULT }

    companion object {
        private const val HTTP_LIVE_STREAMING = "m3u8"
        internal const val serialVersionUID: Long = 1L
    }

    /**
     * True whenever "m3u8" appears anywhere in the uri, including a query string.
     */
    val isHls: Boolean
        get() = uri.contains(HTTP_LIVE_STREAMING)
}
