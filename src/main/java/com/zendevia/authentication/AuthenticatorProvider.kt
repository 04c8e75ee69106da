/*
 * Builds the public Authenticator by resolving TokenRepository from the module and wrapping it in
 * a TokenAuthenticator. Resolving the repository in turn pulls in the rest of the authentication
 * dependency chain.
 */
package com.zendevia.authentication

import com.zendevia.authentication.internal.TokenAuthenticator
import com.zendevia.authentication.internal.repo.TokenRepository
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class AuthenticatorProvider(private val module: DiModule) : (ParametersHolder) -> Authenticator {
    override fun invoke(parameters: ParametersHolder): Authenticator {
        val tokenRepository = module.provide(createKey("", TokenRepository::class.java), ParametersHolder())
        return TokenAuthenticator(tokenRepository)
    }
}
