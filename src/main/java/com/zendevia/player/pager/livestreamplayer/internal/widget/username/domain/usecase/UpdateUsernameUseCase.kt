/*
 * Validates a new username for one livestream and submits it through UsernameRepository, mapping
 * the repository's result onto this class's own Result and logging each step with the livestream
 * id.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.usecase

import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

internal class UpdateUsernameUseCase(
    private val livestreamId: String,
    private val usernameRepository: UsernameRepository,
    private val logger: LivestreamLogger
) {

    sealed interface Result {
        object Success : Result

        sealed interface Failed : Result {
            data class ServerError(val errorMessage: String): Failed
            object EmptyUsernameError : Failed
        }
    }

    suspend operator fun invoke(newUsername: String): Result {
        logger.i("$livestreamId - Updating username - $newUsername")
        // The request is logged before this check, so blank input is logged too. A whitespace-only
        // value such as "   " returns EmptyUsernameError without calling the repository.
        if (newUsername.isBlank()) {
            return Result.Failed.EmptyUsernameError
        }
        // Trimming sends " bob " as "bob".
        return when (val result = usernameRepository.updateUsername(newUsername.trim())) {
            UpdateUsernameResult.Success -> {
                logger.v("$livestreamId - Username updated")
                Result.Success
            }

            is UpdateUsernameResult.Failed -> {
                logger.e("$livestreamId - Error updating username - ${result.cause}")

                // The repository's cause becomes the user-facing errorMessage.
                Result.Failed.ServerError(result.cause)
            }
        }
    }
}
