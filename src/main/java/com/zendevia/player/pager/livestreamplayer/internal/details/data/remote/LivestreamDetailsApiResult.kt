/*
 * Sealed, so a when over it must handle both the parsed model and the failure.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote

import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsRemoteModel

/**
 * Outcome of the livestream details request: the parsed body, or the transport or parse error.
 */
internal sealed interface LivestreamDetailsApiResult {
    data class Success(val livestreamDetailsRemoteModel: LivestreamDetailsRemoteModel) : LivestreamDetailsApiResult
    /**
     * The throwable is nullable, so a failure may carry no cause.
     */
    data class Failed(val throwable: Throwable?) : LivestreamDetailsApiResult
}
