/*
 * Turns any feed element into a VideoInfo record for analytics. The public entry point picks one
 * of three mappers by element kind, and all three fill the record the same way. A null feedType
 * becomes an empty string, a missing CTA flag becomes false, and embedInstanceId is stored as
 * feedId. The two livestream kinds set videoType from the stream status, while a plain video is an
 * ad only when its badge is AD.
 */
package com.zendevia.analyticsevents

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Video
import com.zendevia.common.feed.getVideoId
import com.zendevia.common.getBadge
import com.zendevia.common.hasCta
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.video.Badge

/**
 * The when has no else branch, so it must cover every FeedElement subtype. A new subtype will not
 * compile until it gets a branch here.
 */
fun FeedElement.toVideoInfo(
    embedInstanceId: String,
    feedType: String?,
    channelId: String?,
    playlistId: String?,
    autoPlay: Boolean? = null
): VideoInfo = when (this) {
    is Video -> this.toVideoInfo(
        embedInstanceId,
        feedType,
        channelId,
        playlistId,
        autoPlay
    )
    is Livestream -> this.toVideoInfo(
        embedInstanceId,
        feedType,
        channelId,
        playlistId,
        autoPlay
    )
    is ShowroomLivestream -> this.toVideoInfo(
        embedInstanceId,
        feedType,
        channelId,
        playlistId,
        autoPlay
    )
}

/**
 * Livestreams are never ads and carry no hashtags, but they keep their own duration, falling back
 * to 0.0.
 */
private fun Livestream.toVideoInfo(
    embedInstanceId: String,
    feedType: String?,
    channelId: String?,
    playlistId: String?,
    autoPlay: Boolean? = null
) =
    VideoInfo(
        id = getVideoId(),
        caption = caption,
        duration = duration ?: 0.0,
        badge = getBadge(),
        playerHeight = height,
        playerWidth = width,
        hasCta = hasCta() ?: false,
        isAd = false,
        hashtags = emptyList(),
        feedType = feedType ?: "",
        channelId = channelId,
        playlistId = playlistId,
        feedId = embedInstanceId,
        videoType =
            when (status) {
                // A paused stream reports the same Live type as an active one.
                LivestreamStatus.PAUSED, LivestreamStatus.ACTIVE ->
                    VideoType.Livestream.Live
                LivestreamStatus.IDLE ->
                    VideoType.Livestream.Idle
                // Replay needs both the flag and a replay object. For example, COMPLETED with
                // replayEnabled true but replay null gives Completed.
                LivestreamStatus.REPLAY, LivestreamStatus.COMPLETED ->
                    if (replayEnabled && replay != null) VideoType.Livestream.Replay
                    else VideoType.Livestream.Completed
            },
        autoPlay = autoPlay
    )

/**
 * Unlike the other two mappers, this one is public. It always reports a duration of 0.0 but uses
 * the same status mapping as Livestream.
 */
fun ShowroomLivestream.toVideoInfo(
    embedInstanceId: String,
    feedType: String?,
    channelId: String?,
    playlistId: String?,
    autoPlay: Boolean? = null
) =
    VideoInfo(
        id = this.getVideoId(),
        caption = caption,
        duration = 0.0,
        badge = getBadge(),
        playerHeight = height,
        playerWidth = width,
        hasCta = hasCta() ?: false,
        isAd = false,
        hashtags = emptyList(),
        feedType = feedType ?: "",
        channelId = channelId,
        playlistId = playlistId,
        feedId = embedInstanceId,
        videoType =
            when (status) {
                LivestreamStatus.PAUSED, LivestreamStatus.ACTIVE ->
                    VideoType.Livestream.Live
                LivestreamStatus.IDLE ->
                    VideoType.Livestream.Idle
                LivestreamStatus.REPLAY, LivestreamStatus.COMPLETED ->
                    if (replayEnabled && replay != null) VideoType.Livestream.Replay
                    else VideoType.Livestream.Completed
            },
        autoPlay = autoPlay
    )

/**
 * The badge field comes from getBadge(), while isAd and videoType both compare the element's own
 * badge with Badge.AD. An AD-badged video gives isAd true and VideoType.Ad, and any other badge
 * gives ShortVideo.
 */
private fun Video.toVideoInfo(
    embedInstanceId: String,
    feedType: String?,
    channelId: String?,
    playlistId: String?,
    autoPlay: Boolean? = null
) =
    VideoInfo(
        id = getVideoId(),
        caption = caption,
        duration = duration ?: 0.0,
        badge = getBadge(),
        playerHeight = height,
        playerWidth = width,
        hasCta = hasCta() ?: false,
        isAd = this.badge == Badge.AD,
        hashtags = this.hashtags,
        feedType = feedType ?: "",
        channelId = channelId,
        playlistId = playlistId,
        feedId = embedInstanceId,
        videoType =
            if (this.badge == Badge.AD) VideoType.Ad
            else VideoType.ShortVideo,
        autoPlay = autoPlay
    )
