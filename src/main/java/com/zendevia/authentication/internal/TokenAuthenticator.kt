/*
 * Hands out the repository's current token. One mutex makes concurrent callers wait, so only one
 * lookup or refresh runs at a time in this instance.
 */
package com.zendevia.authentication.internal

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.authentication.internal.repo.TokenRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class TokenAuthenticator(
    private val tokenRepository: TokenRepository,
) : Authenticator {

    private val mutex = Mutex()

    override suspend fun getRefreshedToken(): Token {
        return mutex.withLock {
            // A null repository result becomes Token.invalidToken, so callers always get a Token.
            tokenRepository.getToken() ?: Token.invalidToken
        }
    }
}
