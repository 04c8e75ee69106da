/*
 * Sends the user's chosen poll option through the repository and maps the repository's three
 * outcomes onto this class's own Result cases. Each call is logged with the feed element id, and a
 * failure is also logged as an error before its cause is passed on.
 */
package com.zendevia.player.common.widget.poll.domain.usecase

import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult

internal class SendPollInteractionUseCase(
    private val feedElementId: String,
    private val pollEventsRepository: PollEventsRepository,
    private val logger: PlayerLogger
) {

    sealed interface Result {
        object Success : Result
        object AlreadyAnswered : Result
        data class Failed(val cause: String?) : Result
    }

    suspend operator fun invoke(id: String, selectedOption: String) : Result {
        logger.d("$feedElementId - Sending poll interaction - id: $id - selected option: $selectedOption")
        // Each repository outcome maps to exactly one Result case, so callers need not depend on
        // the repository's result type.
        return when (val result = pollEventsRepository.pollInteract(id, selectedOption)) {
            is SendPollInteractionResult.Success -> Result.Success
            is SendPollInteractionResult.AlreadyAnswered -> Result.AlreadyAnswered
            is SendPollInteractionResult.Failed -> {
                logger.e("$feedElementId - Error sending poll interaction - ${result.cause}")
                Result.Failed(result.cause)
            }
        }
    }
}
