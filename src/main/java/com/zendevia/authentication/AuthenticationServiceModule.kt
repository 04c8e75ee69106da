/*
 * Wires the authentication components into a DI module by pairing each type and qualifier with a
 * provider. Most providers keep a reference to the module so they can resolve their own
 * dependencies from it when invoked. TokenValidator is registered twice, and the two bindings are
 * told apart only by their qualifier strings.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.repo.TokenRepository
import com.zendevia.authentication.internal.repo.local.LocalTokenService
import com.zendevia.authentication.internal.repo.remote.TokenRemoteDataSource
import com.zendevia.authentication.internal.validator.TokenValidator
import com.zendevia.di.module.DiModule

internal object AuthenticationServiceModule : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(AuthLogger::class.java, "", AuthLoggerProvider)
        module.singleProvide(Authenticator::class.java, "", AuthenticatorProvider(module))
        // TokenRepositoryProvider passes these exact qualifier strings to createKey, so renaming
        // one here without renaming it there breaks that lookup.
        module.singleProvide(TokenValidator::class.java, "ACCESS_TOKEN_VALIDATOR_QUALIFIER", AccessTokenValidatorProvider(module))
        module.singleProvide(TokenValidator::class.java, "REFRESH_TOKEN_VALIDATOR_QUALIFIER", RefreshTokenValidatorProvider(module))
        module.singleProvide(LocalTokenService::class.java, "", LocalTokenServiceProvider(module))
        module.singleProvide(TokenRemoteDataSource::class.java, "", TokenRemoteDataSourceProvider(module))
        module.singleProvide(TokenRepository::class.java, "", TokenRepositoryProvider(module))
    }
}
