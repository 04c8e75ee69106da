/*
 * A common contract that lets the access and refresh expiry checks sit behind one call.
 */
package com.zendevia.authentication.internal.validator

import com.zendevia.authentication.internal.TokenResult

/**
 * Tells whether a stored token can still be used; a null token never can.
 */
internal interface TokenValidator {
    fun isValid(tokenResult: TokenResult?): Boolean
}
