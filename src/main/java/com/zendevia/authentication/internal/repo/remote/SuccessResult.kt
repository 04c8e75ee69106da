/*
 * Wraps the TokenResult parsed from a successful token request as a RemoteResponse, labelled
 * Success when printed.
 */
package com.zendevia.authentication.internal.repo.remote

import com.zendevia.authentication.internal.TokenResult

internal data class SuccessResult(
    val tokenResult: TokenResult
) : RemoteResponse {

    override fun toString(): String {
        return "Success(tokenResult=$tokenResult)"
    }
}
