/*
 * Suspending lookup of a VastModel for a playable and play id, returning null when there is none.
 */
package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.player.common.Playable

interface EventTrackingRepository {
    suspend fun getConfigModels(
        playable: Playable,
        playId: String
    ): VastModel?
}
