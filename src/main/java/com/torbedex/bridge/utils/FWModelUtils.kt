/*
 * Converts player analytics events and their video info into the bridge's playback-details and
 * live-stream models. Each converter copies the shared video fields and derives two strings from
 * the video's type: a type name from getVideoTypeName and a live status from getLiveStreamStatus.
 * The lifecycle converter accepts missing video info, which leaves every video field null. The CTA
 * and share converters read video info directly and add their own event fields. The object keeps
 * no state, so its functions can be called in any order.
 */
package com.torbedex.bridge.utils

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.VideoType
import com.zendevia.analyticsevents.cta.CtaButtonClickAnalyticsEvent
import com.zendevia.analyticsevents.player.PlayerLifecycleAnalyticsEvent
import com.zendevia.analyticsevents.share.ShareButtonAnalyticsEvent
import com.torbedex.bridge.models.FWLiveStreamEventDetailsModel
import com.torbedex.bridge.models.FWVideoPlaybackDetails

internal object FWModelUtils {

    fun fromPlayerLifecycle(playerLifecycleEvent: PlayerLifecycleAnalyticsEvent): FWVideoPlaybackDetails {
        // videoInfo may be null here. Every field below uses a safe call, so a missing info gives
        // null fields everywhere except progress, which comes from the event itself.
        val videoInfo = playerLifecycleEvent.videoInfo

        return FWVideoPlaybackDetails(
            badge = videoInfo?.badge,
            caption = videoInfo?.caption,
            duration = videoInfo?.duration,
            hasCta = videoInfo?.hasCta,
            videoId = videoInfo?.id,
            progress = playerLifecycleEvent.progress,
            videoType = videoInfo?.let { getVideoTypeName(it) },
            liveStreamStatus = videoInfo?.let { getLiveStreamStatus(it) },
            feedId = videoInfo?.feedId,
            playerWidth = videoInfo?.playerWidth,
            playerHeight = videoInfo?.playerHeight,
        )
    }

    fun fromCtaButtonClick(ctaClickEvent: CtaButtonClickAnalyticsEvent): FWVideoPlaybackDetails {
        // hasCta is set to true whatever videoInfo.hasCta holds, and this is the only converter
        // that passes ctaActionUrl.
        return FWVideoPlaybackDetails(
            badge = ctaClickEvent.videoInfo.badge,
            caption = ctaClickEvent.videoInfo.caption,
            duration = ctaClickEvent.videoInfo.duration,
            videoId = ctaClickEvent.videoInfo.id,
            hasCta = true,
            ctaActionUrl = ctaClickEvent.actionUrl,
            videoType = getVideoTypeName(videoInfo = ctaClickEvent.videoInfo),
            liveStreamStatus = getLiveStreamStatus(videoInfo = ctaClickEvent.videoInfo),
            feedId = ctaClickEvent.videoInfo.feedId,
            playerWidth = ctaClickEvent.videoInfo.playerWidth,
            playerHeight = ctaClickEvent.videoInfo.playerHeight
        )
    }

    fun fromShareButton(shareButtonClickEvent: ShareButtonAnalyticsEvent): FWVideoPlaybackDetails {
        // Produces the same fields as toPlaybackDetails called on the event's videoInfo. No
        // progress or action URL is passed.
        return FWVideoPlaybackDetails(
            badge = shareButtonClickEvent.videoInfo.badge,
            caption = shareButtonClickEvent.videoInfo.caption,
            duration = shareButtonClickEvent.videoInfo.duration,
            videoId = shareButtonClickEvent.videoInfo.id,
            videoType = getVideoTypeName(videoInfo = shareButtonClickEvent.videoInfo),
            liveStreamStatus = getLiveStreamStatus(videoInfo = shareButtonClickEvent.videoInfo),
            hasCta = shareButtonClickEvent.videoInfo.hasCta,
            feedId = shareButtonClickEvent.videoInfo.feedId,
            playerWidth = shareButtonClickEvent.videoInfo.playerWidth,
            playerHeight = shareButtonClickEvent.videoInfo.playerHeight
        )
    }

    fun toPlaybackDetails(videoInfo: VideoInfo): FWVideoPlaybackDetails {
        // For callers that have video info but no event; progress and ctaActionUrl are left unset.
        return FWVideoPlaybackDetails(
            badge = videoInfo.badge,
            caption = videoInfo.caption,
            duration = videoInfo.duration,
            videoId = videoInfo.id,
            videoType = getVideoTypeName(videoInfo = videoInfo),
            liveStreamStatus = getLiveStreamStatus(videoInfo = videoInfo),
            hasCta = videoInfo.hasCta,
            feedId = videoInfo.feedId,
            playerWidth = videoInfo.playerWidth,
            playerHeight = videoInfo.playerHeight
        )
    }

    /**
     * The video id becomes the event id, and its video type is the same type name
     * getVideoTypeName returns, for example "livestream" for a live video.
     */
    fun toLiveStreamEventDetails(videoInfo: VideoInfo): FWLiveStreamEventDetailsModel {
        // Only identity and type fields are carried over; caption, duration and player size are
        // not part of this model.
        return FWLiveStreamEventDetailsModel(
            id = videoInfo.id,
            feedId = videoInfo.feedId,
            videoType = getVideoTypeName(videoInfo),
            liveStreamStatus = getLiveStreamStatus(videoInfo)
        )
    }

    fun getVideoTypeName(videoInfo: VideoInfo): String {
        // Every Livestream state maps to one name, so callers that need the state use
        // getLiveStreamStatus. For example, a Replay gives "livestream" here and "replay" there.
        // With no else branch, a new VideoType subtype must be mapped before this compiles.
        return when (videoInfo.videoType) {
            is VideoType.ShortVideo -> "video"
            is VideoType.Livestream.Idle,
            is VideoType.Livestream.Live,
            is VideoType.Livestream.Replay,
            is VideoType.Livestream.Completed,
                -> "livestream"
            is VideoType.Ad -> "ad"
        }
    }

    // Non-livestream videos have no live stream status.
    fun getLiveStreamStatus(videoInfo: VideoInfo): String? {
        // Pairs with getVideoTypeName: the status is non-null exactly when the type name is
        // "livestream".
        return when (videoInfo.videoType) {
            is VideoType.ShortVideo,
            is VideoType.Ad,
                -> null
            is VideoType.Livestream.Idle -> "idle"
            is VideoType.Livestream.Live -> "live"
            is VideoType.Livestream.Completed -> "completed"
            is VideoType.Livestream.Replay -> "replay"
        }
    }
}
