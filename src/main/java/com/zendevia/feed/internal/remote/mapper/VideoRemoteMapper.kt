/*
 * Turns one remote video record into the domain Video by choosing a stream URL by file format,
 * choosing a poster, and building products, call to action, interactions and subtitles. Products
 * and subtitles go through the injected mappers. Posters, the call to action and interactions are
 * built inline. Video is built with positional arguments, so their order must match its
 * constructor.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.Interaction
import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.pickPoster
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoPoster
import com.zendevia.feed.internal.remote.model.InteractionRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel

internal class VideoRemoteMapper(
    private val videoPosterMapper: VideoPosterMapper,
    private val productMapper: ProductMapper,
    private val callToActionMapper: CallToActionMapper,
    private val interactionMapper: InteractionMapper,
    private val subtitleMapper: SubtitleMapper
) {

    /**
     * variant, feedResource and badge are passed through unchanged; every other value comes from
     * video.
     */
    fun toVideo(video: VideoRemoteModel, feedResource: FeedResource, variant: String, badge: Badge?): Video {
        var hevc: String? = null
        var h264: String? = null
        // The first HEVC file wins; otherwise the last H.264 file seen before it is used.
        for (file in video.videoFiles) {
            when (file.format) {
                "hevc" -> {
                    hevc = file.fileUrl
                    // Breaking here ends the scan at the first HEVC file. Files [h264 A, hevc B,
                    // h264 C] give B, and [h264 A, h264 C] give C. Other formats are skipped, and
                    // if no file matches, muxHlsUrl stays null.
                    break
                }
                "h264" -> h264 = file.fileUrl
            }
        }

        val muxHlsUrl = hevc ?: h264

        // A null or empty poster list falls back to a poster with only the thumbnail URL, so
        // poster is never null.
        val poster = video.videoPosters?.takeIf { it.isNotEmpty() }?.let {
            val posters = it.map { videoPoster ->
                VideoPoster(
                    id = videoPoster.id,
                    format = videoPoster.format,
                    url = videoPoster.url
                )
            }
            pickPoster(posters, video.thumbnailUrl)
        } ?: VideoPoster(id = null, format = null, url = video.thumbnailUrl)

        val products = video.products.map(productMapper::toProduct)

        val cta = video.callToAction?.let {
            CallToAction(
                type = it.type,
                typeTranslation = it.typeTranslation,
                trackUrl = it.trackUrl,
                actionUrl = it.url,
            )
        }

        // mapNotNull drops Unknown entries after logging them. A question followed by an unknown
        // entry gives a list of one.
        val questions = video.interactions.mapNotNull {
            when (it) {
                is InteractionRemoteModel.Question -> Interaction.Question(
                    id = it.id,
                    prompt = it.prompt,
                    isEmailRequired = it.collectEmail,
                )
                is InteractionRemoteModel.Poll -> Interaction.Poll(
                    id = it.id,
                    prompt = it.prompt,
                    options = it.options.map { option ->
                        Interaction.Poll.PollOption(text = option.text)
                    },
                )
                InteractionRemoteModel.Unknown -> {
                    interactionMapper.logWriter.e("Unknown interaction type")
                    null
                }
            }
        }

        // A null caption becomes an empty string, and the frameless flag is true only for the
        // exact value "frameless".
        return Video(
            video.id,
            variant,
            feedResource,
            video.share.shareLink,
            video.caption ?: "",
            video.videoType == "frameless",
            poster.id,
            poster.url,
            muxHlsUrl,
            video.width,
            video.height,
            video.logo,
            products,
            video.creator?.id,
            cta,
            video.duration,
            badge,
            video.engagementUrl,
            video.hashtags,
            questions,
            video.subtitles.map(subtitleMapper::toSubtitle),
            null,
            video.ctaButtonType,
        )
    }
}
