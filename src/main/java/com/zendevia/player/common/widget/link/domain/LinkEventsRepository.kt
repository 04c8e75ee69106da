/*
 * Declares a source that supplies link events as a suspending flow.
 */
package com.zendevia.player.common.widget.link.domain

import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import kotlinx.coroutines.flow.Flow

internal interface LinkEventsRepository {
    suspend fun observeEvents(): Flow<LinkEvent>
}
