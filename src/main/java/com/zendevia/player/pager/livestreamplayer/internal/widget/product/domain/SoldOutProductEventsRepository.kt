/*
 * Exposes sold-out state changes for livestream products as a Flow of SoldOutProductEvent values.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain

import kotlinx.coroutines.flow.Flow
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent

internal interface SoldOutProductEventsRepository {
    val soldOutProductEventFlow: Flow<SoldOutProductEvent>
}
