/*
 * Resolves the environment config by trying the remote service first, then a previously stored
 * response, then built-in defaults. The EnvironmentSettingsResult subtype reports which source
 * won. A successful remote fetch also overwrites the stored copy, so the next offline call reads
 * the newest good response. The whole sequence runs under one mutex on the IO dispatcher.
 */
package com.zendevia.environmentsettings.internal

import com.zendevia.environmentsettings.EnvironmentConfig
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.environmentsettings.EnvironmentSettingsResult
import com.zendevia.environmentsettings.MultiStreamConfig
import com.zendevia.environmentsettings.internal.log.EnvironmentSettingsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException

internal class EnvironmentSettingsRepositoryImpl(
    private val remoteDataSource: RemoteEnvironmentDataSource,
    private val localDataSource: ConfigStore,
    private val logger: EnvironmentSettingsLogger,
) : EnvironmentSettingsRepository {

    /**
     * Serializes fetch calls, so one caller's store write cannot interleave with another caller's
     * read or parse of the stored copy.
     */
    private val mutex = Mutex()

    override suspend fun fetch(): EnvironmentSettingsResult {
        return mutex.withLock {
            withContext(Dispatchers.IO) { // Force all IO operations to run on IO dispatcher
                val fetchResult = remoteDataSource.fetchEnvironmentSettings()

                return@withContext when (fetchResult) {
                    is Success -> {
                        withContext(Dispatchers.IO) { // Force all IO operations to run on IO dispatcher
                            // The raw text is stored rather than the parsed object, so the local
                            // path re-parses it with the same deserializer.
                            storeConfigKey(localDataSource, fetchResult.originalResponse)
                        }
                        logger.d("Using remote environment config")
                        return@withContext EnvironmentSettingsResult.Remote(fetchResult.environmentConfig)
                    }

                    else -> {
                        val localEnvironmentConfig = withContext(Dispatchers.IO) { // Force all IO operations to run on IO dispatcher
                            // A null or empty stored string skips parsing and goes straight to the
                            // defaults.
                            localDataSource.getConfigStringKey()?.takeIf { it.isNotEmpty() }?.let { localConfigJson ->
                                try {
                                    localDataSource.environmentConfigDeserializer.parseEnvironmentConfig(
                                        localConfigJson,
                                    )
                                } catch (e: JSONException) {
                                    // A stored copy that no longer parses is removed so later
                                    // calls stop retrying it. Only JSONException is handled here;
                                    // any other exception escapes fetch.
                                    localDataSource.clearConfigKey()
                                    localDataSource.logger.e(
                                        message = "Error parsing the local environment settings",
                                        throwable = e,
                                    )
                                    null
                                }
                            }
                        }

                        return@withContext if (localEnvironmentConfig != null) { // If local config is available
                            logger.d("Using local storage environment config")
                            EnvironmentSettingsResult.Local(localEnvironmentConfig)
                        } else { // If local config is not available use default config
                            logger.d("Using default storage environment config")
                            // The defaults use an empty appId plus the default grid layouts and
                            // tracking configs, so callers get a full config even with no network
                            // and no stored copy.
                            EnvironmentSettingsResult.Default(
                                EnvironmentConfig(
                                    multiStreamConfig = MultiStreamConfig(
                                        appId = "",
                                        layouts = EnvironmentConfigDefaults.gridLayouts,
                                    ),
                                    commerceTrackingConfig = EnvironmentConfigDefaults.commerceTrackingConfig,
                                    eventTrackingConfig = EnvironmentConfigDefaults.eventTrackingConfig,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
