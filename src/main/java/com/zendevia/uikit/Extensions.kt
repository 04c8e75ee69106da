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
 * The when is exhaustive over the three feed element types; adding a new FeedElement subtype
 * forces a branch here.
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
        url = replay?.replayUrl.orEmpty(),
        caption = caption,
        variant = variant,
        duration = duration ?: 0.0,
        subtitles = videoSubtitles.map { it.toSubtitle() },
        feedElement = this,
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
        url = replay?.replayUrl.orEmpty(),
        caption = caption,
        subtitles = videoSubtitles.map { it.toSubtitle() },
        variant = variant,
        duration = 0.0,
        feedElement = this,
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
        url = playbackUrl.orEmpty(),
        caption = caption,
        variant = variant,
        duration = duration ?: 0.0,
        subtitles = videoSubtitles.map {
            Subtitle(
                key = it.key,
                locale = it.locale,
                url = it.url
            )
        },
        feedElement = this,
        thumbnailUrl = "",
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
