package com.zendevia.datatracking.internal.config.repo

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.player.common.Playable

/**
 * Fetches a [VastModel] for the tag-based ad associated with [playable], returning `null`
 * when the fetch or parse fails. Transport and parse failures are non-fatal to overall ad configuration assembly.
 */
internal suspend fun VastFetchForPlayable(
    repo: VastTrackingRepository,
    playable: Playable,
): VastModel? =
    try {
        // Any exception thrown while loading or parsing is swallowed here, so this ad source alone
        // can never fail the combined request.
        repo.loadVastFromTag(playable)
    } catch (e: Exception) {
        null
    }
