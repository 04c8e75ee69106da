/*
 * AlreadyAnswered is kept apart from Failed, so a repeat vote can be treated differently from an
 * error; Failed's cause is nullable.
 */
package com.zendevia.player.common.widget.poll.domain

/**
 * Outcome of sending the viewer's vote in a poll.
 */
sealed interface SendPollInteractionResult {
    object Success : SendPollInteractionResult
    object AlreadyAnswered : SendPollInteractionResult
    data class Failed(val cause: String?) : SendPollInteractionResult
}
