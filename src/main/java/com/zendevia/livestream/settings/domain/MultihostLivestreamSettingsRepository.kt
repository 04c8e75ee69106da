/*
 * Contract for a suspending load of the multihost livestream settings.
 */
package com.zendevia.livestream.settings.domain

import com.zendevia.livestream.MultihostLivestreamSettings

internal interface MultihostLivestreamSettingsRepository {
    suspend fun fetch(): MultihostLivestreamSettings
}
