package com.zendevia.authentication.internal.repo.remote

/**
 * Outcome of one call to the token endpoint.
 */
internal sealed interface RemoteResponse

/**
 * The server answered 401. [hasAccess] is true when a refresh token was sent, so a new guest
 * token may still be requested.
 */
internal data class AccessResponse(val hasAccess: Boolean) : RemoteResponse

/**
 * The server answered 200 with nothing to read.
 */
internal object EmptyBodyResponse : RemoteResponse
