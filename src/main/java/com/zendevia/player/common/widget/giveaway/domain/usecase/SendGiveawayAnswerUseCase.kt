/*
 * Sends a giveaway answer through the repository and maps its SendGiveawayAnswerResult onto this
 * class's own Result, logging each attempt with the feed element id as prefix and logging failures
 * as errors.
 */
package com.zendevia.player.common.widget.giveaway.domain.usecase

import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.SendGiveawayAnswerResult

internal class SendGiveawayAnswerUseCase internal constructor(
    private val feedElementId: String,
    private val giveawayEventsRepository: GiveawayEventsRepository,
    private val logger: PlayerLogger
) {

    /**
     * Mirrors the three repository outcomes one to one; Failed keeps the cause as a possibly null
     * message.
     */
    internal sealed interface Result {
        object Success : Result
        object AlreadyAnswered : Result
        data class Failed(val errorMessage: String?) : Result
    }

    suspend operator fun invoke(
        id: String,
        email: String,
        name: String
    ) : Result {

        logger.d("$feedElementId - Sending giveaway answer - id: $id")

        return when(val result = giveawayEventsRepository.sendGiveawayAnswer(id, email, name)) {
            is SendGiveawayAnswerResult.Success -> Result.Success
            is SendGiveawayAnswerResult.AlreadyAnswered -> Result.AlreadyAnswered
            is SendGiveawayAnswerResult.Failed -> {
                // Only failures are logged at error level, and the cause is passed on unchanged.
                logger.e("$feedElementId - Error sending giveaway answer - ${result.cause}")
                Result.Failed(result.cause)
            }
        }
    }
}
