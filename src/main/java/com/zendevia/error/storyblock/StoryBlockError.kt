/*
 * Story block lifecycle failures as FwError values, each with an optional message that defaults to
 * null.
 */
package com.zendevia.error.storyblock

import com.zendevia.error.FwError

sealed interface StoryBlockError : FwError {

    /**
     * Only this case takes a Cause, and it has no default, so callers must always supply one.
     */
    data class LoadingFailed(
        val cause: Cause,
        val message: String? = null
    ) : StoryBlockError

    data class InitializationFailed(
        val message: String? = null
    ) : StoryBlockError

    data class DestructionFailed(
        val message: String? = null
    ) : StoryBlockError

    enum class Cause {
        NO_INTERNET_CONNECTION,
        UNKNOWN
    }

}
