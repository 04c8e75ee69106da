/*
 * A function object that builds a log message on the refresh token's validity only when invoked;
 * valid means currentTime is strictly below the expiry timestamp, so equal values report false.
 */
package com.zendevia.authentication.internal.validator

import com.zendevia.authentication.internal.TokenResult

internal class RefreshTokenValidityMessage(
    private val currentTime: Long,
    private val tokenResult: TokenResult
) : () -> String {
    override fun invoke(): String {
        val isValid = currentTime < tokenResult.refreshTokenExpireTimeStamp
        return "IsRefreshTokenValid: " + isValid +
            " - currentTime: " + currentTime +
            " - refreshTokenExpiresIn: " + tokenResult.refreshTokenExpireTimeStamp
    }
}
