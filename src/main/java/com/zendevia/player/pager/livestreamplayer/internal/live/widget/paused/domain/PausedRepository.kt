/*
 * Declares the paused-state stream that the paused widget's domain layer depends on.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain

import kotlinx.coroutines.flow.Flow

internal interface PausedRepository {
    val isPausedStatusEventFlow: Flow<Boolean>
}
