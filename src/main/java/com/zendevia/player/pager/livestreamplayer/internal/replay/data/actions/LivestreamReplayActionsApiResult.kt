/*
 * Sealed, so a when must handle both the actions page and the failure; as plain classes, results
 * compare by identity, not content.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

/**
 * Outcome of one replay actions page request.
 */
internal sealed interface LivestreamReplayActionsApiResult {
    class Success(val actions: LivestreamReplayActions) : LivestreamReplayActionsApiResult
    /**
     * The cause may be null.
     */
    class Failed(val throwable: Throwable?) : LivestreamReplayActionsApiResult
}
