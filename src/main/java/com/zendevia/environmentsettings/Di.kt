/*
 * Registers two singletons in a DI module, a logger and the environment settings repository. The
 * repository is built from a remote data source and a ConfigStore, and any dependency not built
 * here is resolved through provide().
 */
package com.zendevia.environmentsettings

import com.zendevia.di.module.DiModule
import com.zendevia.environmentsettings.internal.ConfigStore
import com.zendevia.environmentsettings.internal.EnvironmentConfigDeserializer
import com.zendevia.environmentsettings.internal.EnvironmentSettingsRepositoryImpl
import com.zendevia.environmentsettings.internal.RemoteEnvironmentDataSource
import com.zendevia.environmentsettings.internal.log.EnvironmentSettingsLogger

internal val environmentSettingsModule: DiModule.() -> Unit = {
    singleProvide(EnvironmentSettingsLogger::class.java) {
        EnvironmentSettingsLogger()
    }

    singleProvide(EnvironmentSettingsRepository::class.java) {
        // This one deserializer instance goes to both the remote source and the store, so fetched
        // and stored configs are parsed by the same object.
        val configDeserializer = EnvironmentConfigDeserializer(provide())

        val remoteDataSource = RemoteEnvironmentDataSource(
            authenticator = provide(),
            httpClient = provide(),
            logger = provide(),
            environmentConfigDeserializer = configDeserializer
        )

        val configStore = ConfigStore(
            keyValueStorage = provide(),
            deserializer = configDeserializer,
            logger = provide()
        )

        // The ConfigStore becomes the repository's local data source, alongside the remote one.
        EnvironmentSettingsRepositoryImpl(
            remoteDataSource = remoteDataSource,
            localDataSource = configStore,
            logger = provide()
        )
    }
}
