/*
 * Converts feed elements into player Playable objects by dispatching on the concrete element type.
 * Both livestream kinds take their URI from the replay and set no ad flag, zero size and no
 * hashtags. Videos bring their own playback URL, size, hashtags and ad badge.
 */
package com.zendevia.uikit

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Video
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Subtitle

/**
 * The when has no else branch, so every FeedElement subtype must be listed; contentId is passed on
 * only for videos.
 */
fun FeedElement.toPlayable(contentId: String = ""): Playable {
    return when (this) {
        is Livestream -> this.toPlayable()
        is ShowroomLivestream -> this.toPlayable()
        is Video -> this.toPlayable(contentId)
    }
}

fun Livestream.toPlayable(): Playable {
    return Playable(
        id = id,
        uri = replay?.replayUrl.orEmpty(),
        title = caption,
        variant = variant,
        duration = duration ?: 0.0,
        subtitles = videoSubtitles.map { it.toSubtitle() },
        payload = this,
        isAd = false,
        engagementUrl = "",
        height = 0,
        width = 0,
        hashtags = emptyList()
    )
}

fun ShowroomLivestream.toPlayable(): Playable {
    return Playable(
        id = id,
        uri = replay?.replayUrl.orEmpty(),
        title = caption,
        subtitles = videoSubtitles.map { it.toSubtitle() },
        variant = variant,
        duration = 0.0,
        payload = this,
        isAd = false,
        engagementUrl = "",
        height = 0,
        width = 0,
        hashtags = emptyList()
    )
}

private fun Video.toPlayable(contentId: String = ""): Playable {
    return Playable(
        id = contentId.ifEmpty { id },
        uri = playbackUrl.orEmpty(),
        title = caption,
        variant = variant,
        duration = duration ?: 0.0,
        subtitles = videoSubtitles.map {
            // Builds Subtitle inline with the same three fields that toSubtitle copies.
            Subtitle(
                key = it.key,
                locale = it.locale,
                url = it.url
            )
        },
        payload = this,
        isAd = badge == Badge.AD,
        engagementUrl = engagementUrl,
        height = height,
        width = width,
        hashtags = hashtags
    )
}

private fun VideoSubtitle.toSubtitle(): Subtitle {
    return Subtitle(
        key = key,
        locale = locale,
        url = url
    )
}
