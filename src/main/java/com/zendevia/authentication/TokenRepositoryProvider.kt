/*
 * Builds TokenRepository, which ties together the local store, the remote source and both
 * validators. Resolving it invokes the LocalTokenService and TokenRemoteDataSource providers
 * through the module in turn. The constructor arguments are positional, so their order here must
 * match TokenRepository's parameter list.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.repo.TokenRepository
import com.zendevia.authentication.internal.repo.local.LocalTokenService
import com.zendevia.authentication.internal.repo.remote.TokenRemoteDataSource
import com.zendevia.authentication.internal.validator.TokenValidator
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.useragent.UserAgentInfoHelper
import com.zendevia.utility.EnvironmentInfoProvider

internal class TokenRepositoryProvider(private val module: DiModule) : (ParametersHolder) -> TokenRepository {
    override fun invoke(parameters: ParametersHolder): TokenRepository {
        val localTokenService = module.provide(createKey("", LocalTokenService::class.java), ParametersHolder())
        val tokenRemoteDataSource = module.provide(createKey("", TokenRemoteDataSource::class.java), ParametersHolder())
        // The two TokenValidator lookups differ only by qualifier string. If the strings were
        // swapped, the repository would get the refresh validator where it expects the access
        // validator and the other way round, with no compile error because both have the same
        // type.
        val accessTokenValidator = module.provide(createKey("ACCESS_TOKEN_VALIDATOR_QUALIFIER", TokenValidator::class.java), ParametersHolder())
        val userAgentInfoHelper = module.provide(createKey("", UserAgentInfoHelper::class.java), ParametersHolder())
        val authenticatorConfigProvider = module.provide(createKey("", AuthenticatorConfigProvider::class.java), ParametersHolder())
        val refreshTokenValidator = module.provide(createKey("REFRESH_TOKEN_VALIDATOR_QUALIFIER", TokenValidator::class.java), ParametersHolder())
        val authLogger = module.provide(createKey("", AuthLogger::class.java), ParametersHolder())
        // EnvironmentInfoProvider, LocaleProvider and UserAgentInfoHelper are not registered by
        // AuthenticationServiceModule, so they must be bound elsewhere.
        val environmentInfoProvider = module.provide(createKey("", EnvironmentInfoProvider::class.java), ParametersHolder())
        val localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder())
        // The access and refresh validators are not next to each other in this list; keep each one
        // in its matching constructor position when editing.
        return TokenRepository(
            localTokenService,
            tokenRemoteDataSource,
            accessTokenValidator,
            userAgentInfoHelper,
            authenticatorConfigProvider,
            refreshTokenValidator,
            authLogger,
            environmentInfoProvider,
            localeProvider
        )
    }
}
