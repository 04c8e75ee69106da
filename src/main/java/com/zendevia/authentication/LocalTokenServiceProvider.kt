/*
 * Builds LocalTokenService from a key-value store, the shared logger and a Gson instance. All
 * three are resolved from the module with empty qualifiers when the provider is invoked.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.repo.local.LocalTokenService
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.gson.Gson
import com.zendevia.storage.KeyValueStorage

internal class LocalTokenServiceProvider(private val module: DiModule) : (ParametersHolder) -> LocalTokenService {
    override fun invoke(parameters: ParametersHolder): LocalTokenService {
        // AuthenticationServiceModule registers neither KeyValueStorage nor Gson, so both must be
        // bound elsewhere in the module before this provider runs.
        val keyValueStorage = module.provide(createKey("", KeyValueStorage::class.java), ParametersHolder())
        val authLogger = module.provide(createKey("", AuthLogger::class.java), ParametersHolder())
        val gson = module.provide(createKey("", Gson::class.java), ParametersHolder())
        return LocalTokenService(keyValueStorage, authLogger, gson)
    }
}
