/*
 * ConfigStore reads and clears the stored text, and storeConfigKey writes it; both go through the
 * same storage key.
 */
package com.zendevia.environmentsettings.internal

import com.zendevia.environmentsettings.internal.log.EnvironmentSettingsLogger
import com.zendevia.storage.KeyValueStorage

/**
 * Renaming this key would leave text stored under the old name unread.
 */
private const val ENVIRONMENT_CONFIG_KEY = "environment_config_key"

/**
 * Keeps the raw text of the last fetched environment config in key-value storage.
 */
internal class ConfigStore(
    keyValueStorage: KeyValueStorage,
    deserializer: EnvironmentConfigDeserializer,
    val logger: EnvironmentSettingsLogger,
) {
    val storage: KeyValueStorage = keyValueStorage
    val environmentConfigDeserializer: EnvironmentConfigDeserializer = deserializer

    /** The stored config text, or null when none is stored. */
    fun getConfigStringKey(): String? = storage.getString(ENVIRONMENT_CONFIG_KEY).ifEmpty { null }

    fun clearConfigKey() = storage.clearValue(ENVIRONMENT_CONFIG_KEY)
}

/**
 * Replaces the stored config text with [key].
 */
internal fun storeConfigKey(store: ConfigStore, key: String) {
    // Storing an empty string makes getConfigStringKey return null afterwards, as if nothing were
    // stored.
    store.storage.setValue(ENVIRONMENT_CONFIG_KEY, key)
}
