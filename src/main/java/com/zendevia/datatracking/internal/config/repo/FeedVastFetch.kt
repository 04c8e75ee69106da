package com.zendevia.datatracking.internal.config.repo

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Streamable
import com.zendevia.common.feed.Video
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.player.common.Playable

/**
 * Fetches a [VastModel] for the feed-based ad associated with [playable], returning
 * `null` for payloads that are neither [Video] nor [Streamable] or when the fetch/parse fails.
 * Transport and parse failures are non-fatal to overall ad configuration assembly.
 */
internal suspend fun FeedVastFetch(
    repo: VastTrackingRepository,
    playable: Playable,
    videoId: String,
    videoPlayId: String,
): VastModel? =
    try {
        // A payload that is not a FeedElement throws ClassCastException, which the catch below
        // turns into null.
        val feedElement = playable.payload as FeedElement
        // Only Video and Streamable payloads get a feed ad request; every other feed element
        // yields no model.
        if (feedElement is Video || feedElement is Streamable) {
            repo.fetchFeedVast(playable, videoPlayId, videoId)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
