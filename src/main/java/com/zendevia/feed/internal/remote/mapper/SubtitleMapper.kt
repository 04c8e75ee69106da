/*
 * Copies a remote subtitle into the common VideoSubtitle type, field for field.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.video.VideoSubtitle
import com.zendevia.feed.internal.remote.model.SubtitleRemoteModel

internal class SubtitleMapper {
    fun toSubtitle(subtitle: SubtitleRemoteModel): VideoSubtitle = VideoSubtitle(subtitle.key, subtitle.locale, subtitle.url)
}
