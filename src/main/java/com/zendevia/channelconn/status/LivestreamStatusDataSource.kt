package com.zendevia.channelconn.status

import Im.f_2

/**
 * Exposes livestream status changes as a stream of events; the element type is
 * LivestreamStatusEvent.
 */
internal interface LivestreamStatusDataSource {
    val statusEventFlow: f_2<LivestreamStatusEvent>
}
