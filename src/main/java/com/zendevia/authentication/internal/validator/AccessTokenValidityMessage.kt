/*
 * A function object that builds a log message on the access token's validity only when invoked;
 * valid means currentTime is strictly below the expiry timestamp, so equal values report false.
 */
package com.zendevia.authentication.internal.validator

import com.zendevia.authentication.internal.TokenResult

internal class AccessTokenValidityMessage(
    private val currentTime: Long,
    private val tokenResult: TokenResult
) : () -> String {
    override fun invoke(): String {
        val isValid = currentTime < tokenResult.accessTokenExpireTimeStamp
        return "IsAccessTokenValid: " + isValid +
            " - currentTime: " + currentTime +
            " - accessTokenExpiresIn: " + tokenResult.accessTokenExpireTimeStamp
    }
}
