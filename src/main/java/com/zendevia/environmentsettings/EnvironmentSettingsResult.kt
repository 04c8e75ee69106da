/*
 * All three cases wrap the same config type, so callers read environmentConfig directly and match
 * the subtype only to learn where the config came from.
 */
package com.zendevia.environmentsettings

/**
 * The config one fetch produced, typed by where it came from: the server, the copy stored from an
 * earlier fetch, or the built-in defaults.
 */
sealed class EnvironmentSettingsResult {
    abstract val environmentConfig: EnvironmentConfig

    data class Remote(override val environmentConfig: EnvironmentConfig) : EnvironmentSettingsResult()

    data class Local(override val environmentConfig: EnvironmentConfig) : EnvironmentSettingsResult()

    data class Default(override val environmentConfig: EnvironmentConfig) : EnvironmentSettingsResult()
}
