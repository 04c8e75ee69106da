package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain

import Im.f_2
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent

/**
 * Exposes sold-out state changes for livestream products as a stream of SoldOutProductEvent
 * values.
 */
internal interface SoldOutProductEventsRepository {
    val soldOutProductEventFlow: f_2<SoldOutProductEvent>
}
