package com.zendevia.authentication.internal.repo

import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.authentication.Token
import com.zendevia.authentication.internal.TokenResult
import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.repo.local.LocalTokenService
import com.zendevia.authentication.internal.repo.remote.AccessResponse
import com.zendevia.authentication.internal.repo.remote.EmptyBodyResponse
import com.zendevia.authentication.internal.repo.remote.GeneralError
import com.zendevia.authentication.internal.repo.remote.RemoteResponse
import com.zendevia.authentication.internal.repo.remote.SuccessResult
import com.zendevia.authentication.internal.repo.remote.TokenRemoteDataSource
import com.zendevia.authentication.internal.validator.TokenValidator
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.logger.LogTarget
import com.zendevia.useragent.UserAgentInfoHelper
import com.zendevia.utility.EnvironmentInfoProvider

internal class TokenRepository(
    private val localTokenService: LocalTokenService,
    private val remoteTokenService: TokenRemoteDataSource,
    private val accessTokenValidator: TokenValidator,
    private val userAgentInfoHelper: UserAgentInfoHelper,
    private val authenticatorConfigProvider: AuthenticatorConfigProvider,
    private val refreshTokenValidator: TokenValidator,
    private val logger: AuthLogger,
    private val environmentInfoProvider: EnvironmentInfoProvider,
    private val localeProvider: LocaleProvider
) {

    suspend fun getToken(): Token? {
        val tokenResult = localTokenService.getToken()

        // A cached token whose access token is still valid is returned without any network call.
        val token = if (accessTokenValidator.isValid(tokenResult)) {
            tokenResult
        } else {
            // The refresh token is sent only while it is valid. Otherwise null is passed, and the
            // fetch is made with no refresh token.
            val refreshToken = if (refreshTokenValidator.isValid(tokenResult)) {
                tokenResult?.refreshToken
            } else {
                null
            }

            val remoteResponse = remoteTokenService.fetchToken(refreshToken = refreshToken)
            val token = handleRemoteResponse(response = remoteResponse)
            // The result is stored even when it is null, so a failed fetch overwrites the cached
            // entry.
            localTokenService.setToken(token = token)
            token
        }

        // Every non-null result, cached or fetched, is wrapped through createToken.
        return token?.let { createToken(tokenResult = it) }
    }

    /**
     * Returns the token result carried by the remote response.
     *
     * On [GeneralError] :
     * No Retry
     * Log the error
     * Return null
     *
     * On [EmptyBodyResponse]
     * No retry
     * Log the error
     * Return null
     *
     * On [SuccessResult]
     * No retry
     * Return token result
     *
     * On [AccessResponse]
     * has access == true  -> Fetch token from remote
     * has access == false -> Log error and return null
     */
    suspend fun handleRemoteResponse(response: RemoteResponse): TokenResult? {
        return when (response) {

            is GeneralError -> {
                logger.e(message = "Fetching token failed, code: ${response.code} - message: ${response.message}")
                null
            }

            is EmptyBodyResponse -> {
                logger.e(message = "Fetching token failed, status code was 200, but got null body")
                null
            }

            is SuccessResult -> {
                response.tokenResult
            }

            is AccessResponse -> {
                // When access is granted, a second fetch is made with a null refresh token, and
                // its response goes through this same handler.
                if (response.hasAccess) {
                    response.fetchAccessTokenFromRemote()
                } else {
                    logger.e(
                        message = "Fetching token failed, you don't have access to Nimbus eco-system. Please check the host app credentials.",
                        target = LogTarget.EXTERNAL
                    )
                    null
                }
            }
        }
    }

    /**
     * Fetches an access token from remote data source after access is granted.
     *
     * @return A [TokenResult] if the token is successfully fetched, or null if an error occurs.
     * @see handleRemoteResponse For the initial response handling that leads to this method.
     */
    private suspend fun AccessResponse.fetchAccessTokenFromRemote(): TokenResult? {
        // Pass null for refreshToken
        val secondRemoteResponse: RemoteResponse = remoteTokenService.fetchToken(refreshToken = null)
        // Check response to get access token
        return handleRemoteResponse(response = secondRemoteResponse)
    }

    private fun createToken(tokenResult: TokenResult): Token {
        // We want to ensure that the first locale is the actual locale in our case
        // Example OS languages: "en-US,nl-NL,ja-JP,de-DE,fr-FR,es-US"
        // Actual locale: "en-GB"
        // Expected value: "en-GB,en-US,nl-NL,ja-JP,de-DE,fr-FR,es-US"
        val deviceLanguages = environmentInfoProvider.systemCommaSeparatedLocales
        // Converts the underscore form of the locale string to hyphen form, for example "en_GB" to
        // "en-GB", to match the system list format.
        val actualLocale = localeProvider.getLocale().toString().replace('_', '-')
        // Drops every system entry starting with the actual locale, so it is not listed twice.
        // Prefix matching also drops longer tags beginning with the same text.
        val systemLocales = deviceLanguages
            .split(DELIMITER)
            .filterNot { it.startsWith(actualLocale) }

        // With an empty system list, split yields one empty entry, so the result ends with a
        // trailing delimiter, for example "en-GB,".
        val languages = "$actualLocale$DELIMITER" + systemLocales.joinToString(DELIMITER)
        return Token(
            authToken = "$TYPE_BEARER ${tokenResult.accessToken}",
            userAgent = userAgentInfoHelper.userAgentInfo,
            sessionId = authenticatorConfigProvider.sessionId,
            userId = tokenResult.encodedUserId.orEmpty(),
            locale = languages
        )
    }

    companion object {
        private const val TYPE_BEARER = "bearer:"
        private const val DELIMITER = ","
    }
}
