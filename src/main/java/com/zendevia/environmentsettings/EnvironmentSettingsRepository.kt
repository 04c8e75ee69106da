/*
 * Suspending contract for fetching settings, returning an EnvironmentSettingsResult.
 */
package com.zendevia.environmentsettings

interface EnvironmentSettingsRepository {
    suspend fun fetch(): EnvironmentSettingsResult
}
