/*
 * Livestream failures, each a singleton object matched with is or ==.
 */
package com.zendevia.error.livestream

import com.zendevia.error.FwError

sealed interface LivestreamError : FwError {

    object EngineFailed : LivestreamError

    object InvalidPlaybackUrl : LivestreamError

    object MissingLivestreamInitializer : LivestreamError
}
