/*
 * Builds TokenRemoteDataSource from five collaborators resolved from the module: the user-agent
 * helper, the HTTP client, the logger, Gson and the authenticator configuration. Of these,
 * AuthenticationServiceModule registers only AuthLogger, so the others must come from bindings
 * made elsewhere.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.repo.remote.TokenRemoteDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.useragent.UserAgentInfoHelper

internal class TokenRemoteDataSourceProvider(private val module: DiModule) : (ParametersHolder) -> TokenRemoteDataSource {
    override fun invoke(parameters: ParametersHolder): TokenRemoteDataSource {
        val userAgentInfoHelper = module.provide(createKey("", UserAgentInfoHelper::class.java), ParametersHolder())
        val httpClient = module.provide(createKey("", HttpClient::class.java), ParametersHolder())
        val authLogger = module.provide(createKey("", AuthLogger::class.java), ParametersHolder())
        val gson = module.provide(createKey("", Gson::class.java), ParametersHolder())
        // AuthenticatorConfigProvider belongs to this package but is not registered by
        // AuthenticationServiceModule, so it must be bound before the data source is first
        // requested.
        val configProvider = module.provide(createKey("", AuthenticatorConfigProvider::class.java), ParametersHolder())
        return TokenRemoteDataSource(
            userAgentInfoHelper,
            httpClient,
            authLogger,
            gson,
            configProvider
        )
    }
}
