/*
 * Holds one showroom livestream as an immutable feed item. It fills the Streamable properties
 * through constructor overrides and adds showroom-only fields. Code that works with any Streamable
 * can read it the same way, while showroom code also reads the extra fields.
 */
package com.zendevia.common.feed

import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.product.Product
import com.zendevia.common.video.VideoSubtitle

/**
 * Being a data class, equals, hashCode and copy use every constructor field, including the product
 * and key-moment lists. Logo is the only field with a default, so it is the only one callers may
 * omit.
 */
data class ShowroomLivestream(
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
    val showroomId: String,
    val videoId: String,
    val videoSubtitles: List<VideoSubtitle>,
    val enforceCustomUsername: Boolean,
    val requiresAccessCode: Boolean,
    val replayEnabled: Boolean,
    val announcement: String?
) : Streamable {
    companion object {
        /**
         * Because it is const in a companion object, this compiles to a static field on
         * ShowroomLivestream itself, which is the form Java serialization reads as the class
         * version.
         */
        const val serialVersionUID: Long = 1L
    }
}
