/*
 * Gives a common view of livestream feed elements, so code can read provider, schedule, status,
 * replay and key moments without knowing the concrete type. Because the type is sealed, a when
 * over it covers both kinds.
 */
package com.zendevia.common.feed

import com.zendevia.common.livestream.LivestreamKeyMoment
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus

/**
 * A feed element that is a livestream: [Livestream] or [ShowroomLivestream].
 */
sealed interface Streamable : FeedElement {
    val providerInfo: LivestreamProviderInfo
    val replay: LivestreamReplay?
    val scheduledAtStr: String
    val startedAtStr: String?
    val status: LivestreamStatus
    val keyMoments: List<LivestreamKeyMoment>
}
