/*
 * Domain counterpart of the remote result: sealed, so a when must cover both a loaded
 * LivestreamDetail and a failure whose cause may be null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.domain.model

/**
 * Outcome of loading the details (interactions, disabled entities) of a livestream.
 */
internal sealed interface LivestreamDetailResult {
    data class Success(val livestreamDetail: LivestreamDetail) : LivestreamDetailResult
    data class Failed(val throwable: Throwable?) : LivestreamDetailResult
}
