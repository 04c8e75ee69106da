/*
 * Builds the multihost livestream settings from the shared environment settings. fetch takes the
 * multi-stream config, keeps its app id and copies each layout entry field by field into
 * MultihostLivestreamLayout, grouped under the same map keys. A volatile field holds the last
 * remote result, so later calls return it without touching the environment repository again; a
 * non-remote result is rebuilt on every call.
 */
package com.zendevia.livestream.internal.settings.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.environmentsettings.EnvironmentSettingsResult
import com.zendevia.livestream.MultihostLivestreamLayout
import com.zendevia.livestream.MultihostLivestreamSettings
import com.zendevia.livestream.settings.domain.MultihostLivestreamSettingsRepository

internal class MultihostLivestreamSettingsRepositoryImpl(
    private val environmentSettingsRepository: EnvironmentSettingsRepository
) : MultihostLivestreamSettingsRepository {

    @Volatile
    private var cachedSettings: MultihostLivestreamSettings? = null

    override suspend fun fetch(): MultihostLivestreamSettings {
        // No lock guards the cache, so callers that miss it at the same time each fetch, and the
        // last remote result written stays.
        return cachedSettings ?: withContext(Dispatchers.IO) {
            val settingsResult = environmentSettingsRepository.fetch()
            val multiStreamConfig = settingsResult.environmentConfig.multiStreamConfig
            val result = MultihostLivestreamSettings(
                appId = multiStreamConfig.appId,
                layouts = multiStreamConfig.layouts
                    .mapValues { it.value.map { MultihostLivestreamLayout(it.height, it.width, it.xAxis, it.yAxis) } })
            // Only settings fetched from the remote source are cached
            if (settingsResult is EnvironmentSettingsResult.Remote) {
                cachedSettings = result
            }
            result
        }
    }
}
