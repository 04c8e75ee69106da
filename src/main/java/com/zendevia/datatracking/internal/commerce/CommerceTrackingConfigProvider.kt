/*
 * Supplies the commerce tracking config from environment settings, fetching it on the IO
 * dispatcher and then caching it in memory. A mutex makes concurrent first calls share one fetch.
 */
package com.zendevia.datatracking.internal.commerce

import com.zendevia.environmentsettings.CommerceTrackingConfig
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.jvm.Volatile

internal class CommerceTrackingConfigProvider(
    private val environmentSettingsRepository: EnvironmentSettingsRepository
) : CommerceEnvironment {

    private val mutex = Mutex()

    @Volatile
    private var cachedConfig: CommerceTrackingConfig? = null

    // Fetches the config once under the lock and serves the cached value afterwards.
    override suspend fun getCommerceTrackingConfig(): CommerceTrackingConfig {
        mutex.withLock {
            val config = cachedConfig
            // If the fetch throws, nothing is cached, so the next call retries.
            if (config == null) {
                // The lock stays held through the IO call, so callers waiting on it find the
                // cached value.
                return withContext(Dispatchers.IO) {
                    val newConfig = environmentSettingsRepository.fetch().environmentConfig.commerceTrackingConfig
                    cachedConfig = newConfig
                    newConfig
                }
            }
            return config
        }
    }
}
