/*
 * Exposes highlight events for livestream products, covering single, multiple and reset cases, as
 * a Flow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain

import kotlinx.coroutines.flow.Flow
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent

internal interface HighlightProductEventsRepository {
    val highlightProductEventsFlow: Flow<HighlightProductEvent>
}
