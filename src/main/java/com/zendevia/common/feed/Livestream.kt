/*
 * Holds one livestream entry of a feed as an immutable value. Most properties override members of
 * Streamable, so code that handles any streamable item can read them; the extra trailer, action
 * URL, duration, subtitles, replay flag and announcement are only reachable through Livestream
 * itself.
 */
package com.zendevia.common.feed

import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.product.Product
import com.zendevia.common.video.VideoSubtitle

/**
 * All properties are constructor parameters, so the generated equals, hashCode, copy and toString
 * cover every one. Only logo has a default, so callers must pass all other arguments.
 */
data class Livestream(
    override val id: String,
    override val variant: String,
    override val feedResource: FeedResource?,
    override val shareUrl: String?,
    override val caption: String,
    override val isFrameless: Boolean,
    override val posterId: String?,
    override val posterUrl: String,
    override val playbackUrl: String?,
    override val width: Int?,
    override val height: Int?,
    override val logo: String? = null,
    override val products: List<Product>,
    override val providerInfo: LivestreamProviderInfo,
    override val replay: LivestreamReplay?,
    override val scheduledAtStr: String,
    override val startedAtStr: String?,
    override val status: LivestreamStatus,
    override val keyMoments: List<LivestreamKeyMoment>,
    override val channelId: String?,
    val actionUrl: String,
    val duration: Double?,
    val trailer: Video,
    val videoSubtitles: List<VideoSubtitle>,
    val replayEnabled: Boolean,
    val announcement: String?
) : Streamable {

    companion object {
        /**
         * A const val in a companion object compiles to a static field on Livestream, which is
         * where Java serialization looks for a version UID.
         */
        const val serialVersionUID: Long = 1L
    }
}
