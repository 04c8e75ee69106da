/*
 * Runs the repository's settings fetch on the IO dispatcher and returns its result unchanged;
 * because invoke is an operator, callers use an instance like a function.
 */
package com.zendevia.livestream.settings.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zendevia.livestream.MultihostLivestreamSettings
import com.zendevia.livestream.settings.domain.MultihostLivestreamSettingsRepository

internal class LoadMultihostLivestreamSettingsUseCase(
    private val multihostLivestreamSettingsRepository: MultihostLivestreamSettingsRepository
) {
    suspend operator fun invoke(): MultihostLivestreamSettings = withContext(Dispatchers.IO) {
        multihostLivestreamSettingsRepository.fetch()
    }
}
