/*
 * Immutable value for one video feed item. It supplies the properties FeedElement requires and
 * adds video-only data such as call to action, duration, badge, subtitles and hashtags; equality
 * and copy cover every constructor field.
 */
package com.zendevia.common.feed

import com.zendevia.common.Interaction
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.product.Product
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoSubtitle

/**
 * The overridden parameters satisfy FeedElement. The rest are reachable only through Video, and
 * the nullable ones may be absent.
 */
data class Video(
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
    override val logo: String?,
    override val products: List<Product>,
    override val channelId: String?,
    val callToAction: CallToAction?,
    val duration: Double?,
    val badge: Badge?,
    val engagementUrl: String,
    val hashtags: List<String>,
    val interactions: List<Interaction>,
    val videoSubtitles:List<VideoSubtitle>,
    val vastTag:String?,
    val ctaButtonType: String?
) : FeedElement {
    companion object {
        /**
         * A const in a companion compiles to a static final long on Video, the form Java
         * serialization reads as a class version.
         */
        const val serialVersionUID = 1L
    }
}
