/*
 * Converts one remote feed node into a domain feed element by branching on its concrete remote
 * type. Video nodes go through the injected video mapper. Livestream and showroom livestream nodes
 * are built field by field, using the product, provider-info and key-moment mappers reached
 * through DynamicContentMapper and DiscoveryMapper. Both livestream branches return null when the
 * remote status has no livestream status mapping, so the result is nullable and callers must
 * handle dropped nodes. No state is kept besides the three injected mappers.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.pickPoster
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.feed.internal.remote.model.BadgeRemoteModel
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.NodeRemoteModel
import com.zendevia.feed.internal.remote.model.ShowroomLivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.zendevia.feed.internal.remote.model.mapToLivestreamStatus

/**
 * Only the video branch uses videoMapper directly; the livestream branch maps its trailer through
 * livestreamMapper.videoMapper instead.
 */
internal class FeedElementMapper(
    private val videoMapper: VideoRemoteMapper,
    private val livestreamMapper: DynamicContentMapper,
    private val showroomLivestreamMapper: DiscoveryMapper,
) {
    /**
     * The feedResource and variant are passed unchanged into every element built here, including a
     * livestream's mapped trailer video.
     */
    fun toFeedElement(
        node: NodeRemoteModel,
        feedResource: FeedResource,
        variant: String
    ):FeedElement? {
        // This when is an expression with no else branch, so it compiles only while these three
        // types cover every NodeRemoteModel subtype; adding a subtype forces a new branch here.
        return when(node){
            is VideoRemoteModel -> {
                // Only the AD badge is carried over; every other badge value yields a video with a
                // null badge.
                when(node.badge){
                    // Both branches make the same call and differ only in the badge argument.
                    BadgeRemoteModel.AD -> {
                        videoMapper.toVideo(
                            video = node,
                            feedResource = feedResource,
                            variant = variant,
                            badge = Badge.AD
                        )
                    }
                    else -> {
                        videoMapper.toVideo(
                            video = node,
                            feedResource = feedResource,
                            variant = variant,
                            badge = null
                        )
                    }
                }
            }
            is LivestreamRemoteModel -> {
                // If mapToLivestreamStatus returns null, the let body is skipped and the node is
                // dropped as null, before the trailer is even mapped. The trailer is always mapped
                // with a null badge, whatever badge it carries remotely.
                node.status.mapToLivestreamStatus()?.let { status ->
                    val trailerVideo = livestreamMapper.videoMapper.toVideo(
                        video = node.trailer,
                        feedResource = feedResource,
                        variant = variant,
                        badge = null
                    )
                    // Frame, poster, size and channel values are taken from the mapped trailer video
                    Livestream(
                        node.id,
                        variant,
                        feedResource,
                        node.share.shareLink,
                        node.caption.orEmpty(),
                        trailerVideo.isFrameless,
                        trailerVideo.posterId,
                        trailerVideo.posterUrl,
                        node.playbackUrl,
                        trailerVideo.width,
                        trailerVideo.height,
                        node.logo,
                        node.products.map { livestreamMapper.productMapper.toProduct(it) },
                        livestreamMapper.providerInfoMapper.toLivestreamProviderInfo(
                            node.providerInfo
                        ),
                        node.replay?.let { LivestreamReplay(it.replayUrl, it.skipsTo?.toInt()) },
                        node.scheduledAt,
                        node.startedAt,
                        status,
                        node.keyMoments.map { keyMomentRemoteModel ->
                            LivestreamKeyMoment(
                                product = livestreamMapper.keyMomentMapper.productMapper.toProduct(keyMomentRemoteModel.product),
                                startOffset = keyMomentRemoteModel.startOffset ,
                                endOffset = keyMomentRemoteModel.endOffset ,
                                title = keyMomentRemoteModel.title ,
                            )
                        },
                        trailerVideo.channelId,
                        node.actionUrl,
                        node.duration,
                        trailerVideo,
                        node.subtitles.map {
                            // Subtitles are rebuilt positionally as key, locale and url, keeping
                            // the remote order.
                            VideoSubtitle(it.key, it.locale,it.url)
                        },
                        node.replayEnabled,
                        node.announcement
                    )
                }
            }

            is ShowroomLivestreamRemoteModel -> {
                // As with plain livestreams, a status that maps to null drops the whole node.
                node.status.mapToLivestreamStatus()?.let { status ->
                    val poster = pickPoster(
                        videoPosters = node.videoPosters.map {
                            // Remote posters are copied one to one into VideoPoster values;
                            // pickPoster then chooses from them and the video thumbnail URL, and
                            // the chosen poster supplies the poster id and URL.
                            VideoPoster(
                                id = it.id,
                                format = it.format,
                                url = it.url,
                            )
                        },
                        thumbnailUrl = node.video.thumbnailUrl
                    )
                    // Arguments are positional, so their order must match the ShowroomLivestream
                    // constructor. Unlike a Livestream, there is no trailer video: frameless is
                    // fixed to false, width and height are null, and the channel id comes from the
                    // video's creator, which is null when there is no creator. A missing
                    // requiresAccessCode becomes false.
                    ShowroomLivestream(
                        node.id,
                        variant,
                        feedResource,
                        node.share.shareLink,
                        node.caption,
                        false,
                        poster.id,
                        poster.url,
                        node.playbackUrl,
                        null,
                        null,
                        node.logo,
                        node.products.map { showroomLivestreamMapper.productMapper.toProduct(it) },
                        showroomLivestreamMapper.providerInfoMapper.toLivestreamProviderInfo(
                            node.providerInfo,
                        ),
                        node.replay?.let { LivestreamReplay(it.replayUrl, it.skipsTo?.toInt()) },
                        node.scheduledAt,
                        node.startedAt,
                        status,
                        node.keyMoments.map { keyMomentRemoteModel ->
                            LivestreamKeyMoment(
                                product = showroomLivestreamMapper.keyMomentMapper.productMapper.toProduct(keyMomentRemoteModel.product),
                                startOffset = keyMomentRemoteModel.startOffset,
                                endOffset = keyMomentRemoteModel.endOffset,
                                title = keyMomentRemoteModel.title,
                            )
                        },
                        node.video.creator?.id,
                        node.showroomId,
                        node.video.id,
                        node.subtitles.map {
                            // Same positional key, locale, url mapping as the livestream branch.
                            VideoSubtitle(it.key, it.locale,it.url)
                        },
                        node.enforceCustomUsername,
                        node.requiresAccessCode ?: false,
                        node.replayEnabled,
                        node.announcement
                    )
                }
            }
        }
    }
}
