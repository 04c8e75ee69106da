/*
 * Models video feed loading failures, separating first-page from next-page failures; each carries
 * a required Cause and an optional message.
 */
package com.zendevia.error.videofeed

import com.zendevia.error.FwError

sealed interface VideoFeedError : FwError {
    val cause: Cause

    data class LoadingNextPageFailed(
        val message: String? = null,
        override val cause: Cause
    ) : VideoFeedError

    data class LoadingFirstPageFailed(
        val message: String? = null,
        override val cause: Cause
    ) : VideoFeedError

    enum class Cause {
        NO_INTERNET_CONNECTION,
        UNKNOWN
    }
}
