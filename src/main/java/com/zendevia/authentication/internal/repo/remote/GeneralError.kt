/*
 * Holds the status code and message of a non-401 token request failure as a RemoteResponse.
 */
package com.zendevia.authentication.internal.repo.remote

internal data class GeneralError(
    val code: Int,
    val message: String
) : RemoteResponse {

    override fun toString(): String {
        return "General(code=$code, message=$message)"
    }
}
