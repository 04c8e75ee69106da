/*
 * Converts a VideoAdBean into the feed's Video model, or returns null when the ad lacks an id or a
 * playable file. It picks a poster, maps interactions, products and the call-to-action to local
 * models, and builds a share link from the id, the creator's user name and the base URLs.
 */
@file:JvmName("VideoAdBeanKt")

package com.zendevia.common.remote

import com.zendevia.common.cta.CallToAction
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.common.player.ShareLinkQueryParameters
import com.zendevia.common.video.Badge
import com.zendevia.common.pickPoster

fun VideoAdBean.toAdsVideo(feedResource: FeedResource, shareBaseUrl: String? = null): Video? {
    val id = id
    // Copying into locals lets these checks smart-cast id and fileUrl to non-null String below.
    if (id.isNullOrEmpty()) return null

    val fileUrl = fileUrl
    if (fileUrl.isNullOrEmpty()) return null

    val poster = pickPoster(
        posters.orEmpty(),
        thumbnailUrl ?: ""
    )

    // Interactions the converter maps to null are dropped, and a null list becomes empty.
    val interactions = interactions?.mapNotNull {
        Interaction.convertRemoteBeanToLocalModel(it)
    }.orEmpty()

    // Both type and URL are required, so a type with an empty actionUrl gives no action; a missing
    // translation falls back to the raw type.
    val action =
        if (actionType.isNullOrEmpty() || actionUrl.isNullOrEmpty()) null
        else CallToAction(
            type = actionType,
            typeTranslation = actionTypeTranslation ?: actionType,
            trackUrl = actionTrackUrl ?: "",
            actionUrl = actionUrl
        )

    val products = products.map(ProductBean::convertToLocalModel)
    val shareLinkParameters = ShareLinkQueryParameters(
        videoID = id,
        channel = creator?.userName,
        baseURL = shareBaseUrl,
        webShareURL = webShareUrl
    )
    val shareLink = shareLinkParameters.buildShareLink()

    // Every Video built here carries Badge.AD, and only a videoType of exactly "frameless" sets
    // isFrameless.
    return Video(
        id = id,
        variant = variant,
        feedResource = feedResource,
        shareUrl = shareLink,
        caption = caption ?: "",
        isFrameless = videoType == "frameless",
        posterId = poster.id,
        posterUrl = poster.url,
        playbackUrl = fileUrl,
        width = width,
        height = height,
        null,
        products = products,
        channelId = creator?.id,
        callToAction = action,
        duration = duration,
        badge = Badge.AD,
        engagementUrl = engagementsUrl ?: "",
        hashtags = hashtags,
        interactions = interactions,
        videoSubtitles = subtitles,
        vastTag = vastTag,
        null
    )
}
