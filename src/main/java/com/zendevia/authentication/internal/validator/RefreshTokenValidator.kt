/*
 * Checks a token's refresh expiry against the device's wall clock and logs both times through a
 * lazy message object before it answers.
 */
package com.zendevia.authentication.internal.validator

import com.zendevia.authentication.internal.TokenResult
import com.zendevia.authentication.internal.log.AuthLogger

/**
 * The refresh token is valid until its expiry timestamp.
 */
internal class RefreshTokenValidator(private val logger: AuthLogger) : TokenValidator {
    override fun isValid(tokenResult: TokenResult?): Boolean {
        tokenResult ?: return false
        // This is wall-clock time, so changing the device clock shifts validity.
        val currentTime = System.currentTimeMillis()
        logger.d(lazyMessage = RefreshTokenValidityMessage(currentTime, tokenResult))
        // The comparison is strict. With an expiry of 5000, a current time of 4999 gives true and
        // 5000 gives false.
        return currentTime < tokenResult.refreshTokenExpireTimeStamp
    }
}
