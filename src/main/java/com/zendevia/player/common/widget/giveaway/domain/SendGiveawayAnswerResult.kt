/*
 * Result of sending a giveaway answer: success, already answered, or failure with a text cause.
 */
package com.zendevia.player.common.widget.giveaway.domain

internal sealed interface SendGiveawayAnswerResult {
    object Success : SendGiveawayAnswerResult
    object AlreadyAnswered : SendGiveawayAnswerResult
    class Failed(val cause: String) : SendGiveawayAnswerResult
}
